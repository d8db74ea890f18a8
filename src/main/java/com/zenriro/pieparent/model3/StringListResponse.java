package com.zenriro.pieparent.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the username check: a status (1 the name is free), a message, and in data the
 * suggested free names when it is taken.
 */
public class StringListResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * The key is msg here, not message as in the other replies.
     */
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Suggested names when the one asked for is taken; null when the key is absent.
     */
    @Expose
    @SerializedName("data")
    private List<String> data;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
