package com.zenriro.pieparent.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chapter in which the child performed assessments, as listed by ChapterPerformedActivity; it
 * travels as the "ChapterPerformed" extra, hence Serializable.
 */
public class ChapterPerformed implements Serializable {

    /**
     * The id is boxed, so it is null when the reply omits chapterId.
     */
    @SerializedName("chapterId")
    private Integer chapterId;
    /** The chapter name. */
    @SerializedName("chapterName")
    public String chapter;
    /**
     * All field types are Serializable, which the extra needs.
     */
    @SerializedName("chapterImage")
    private String chapterImage;

    public Integer getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapter;
    }

    public String getChapterImage() {
        return chapterImage;
    }
}
