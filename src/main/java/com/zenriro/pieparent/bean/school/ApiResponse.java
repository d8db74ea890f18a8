package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the class list of a state: status 1 with the classes and package types, else a message.
 */
public class ApiResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Read data only when status is 1; otherwise show message, and data is null if its key is
     * absent.
     */
    @Expose
    @SerializedName("data")
    private SchoolData data;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed, so a reply without status gives null; compare with equals rather than unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public SchoolData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
