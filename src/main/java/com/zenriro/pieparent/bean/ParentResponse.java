package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the app-version request: a status and the current version of the parent app.
 */
public class ParentResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Data is null when the reply lacks it, so check before reading the version number.
     */
    @Expose
    @SerializedName("data")
    private ParentVersionInfo data;

    public Integer getStatus() {
        return status;
    }

    public ParentVersionInfo getData() {
        return data;
    }
}
