/*
 * Gson model for a reply whose data key holds a list of chapter log entries, with a numeric status
 * and an error read as text. It has getters only, and fields stay null when their keys are absent.
 */
package com.zenriro.pieparent.model.activity;

import java.util.List;

/**
 * Reply holding chapter logs, with a status and an error.
 */
public class ChapterLogResponse {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Integer status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("error")
    private String error;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("data")
    private List<ChapterLog> data = null;

    public String getError() {
        return error;
    }
    public Integer getStatus() {
        return status;
    }
    public List<ChapterLog> getData() {
        return data;
    }
}
