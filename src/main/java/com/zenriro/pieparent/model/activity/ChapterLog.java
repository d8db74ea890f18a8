/*
 * Plain Gson model of one chapter log entry: a start time held as a number rather than text,
 * subject and chapter names, and a chapter image path, read from matching JSON keys. It has only
 * getters and, unlike AssessmentLog and PracticeLog, no Parcel support.
 */
package com.zenriro.pieparent.model.activity;

public class ChapterLog {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("startTime")
    private Long startTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subjectName")
    private String subjectName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("chapterName")
    private String chapterName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("chapterImagePath")
    private String chapterImagePath;

    public String getChapterImagePath() {
        return chapterImagePath;
    }

    public String getChapterName() {
        return chapterName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
