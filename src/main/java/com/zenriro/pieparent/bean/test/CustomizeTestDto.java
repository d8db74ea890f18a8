/*
 * Gathers regId, subId, chapter ids, levels and a question count through setters only. Gson reads
 * the fields directly and writes them under their SerializedName keys, and Serializable lets the
 * whole object be passed along.
 */
package com.zenriro.pieparent.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomizeTestDto implements Serializable {
    @SerializedName("regId")
    private Integer regId;
    @SerializedName("subId")
    private Integer subId;
    @SerializedName("chapterIds")
    private List<Integer> chapterIds;
    @SerializedName("levels")
    private List<Integer> levels;
    @SerializedName("numQuestion")
    private Integer numQuestion;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up here.
     */
    public void setChapterIds(List<Integer> chapterIds) {
        this.chapterIds = chapterIds;
    }

    public void setLevels(List<Integer> levels) {
        this.levels = levels;
    }

    public void setNumQuestion(Integer numQuestion) {
        this.numQuestion = numQuestion;
    }

    public void setRegId(Integer regId) {
        this.regId = regId;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }
}
