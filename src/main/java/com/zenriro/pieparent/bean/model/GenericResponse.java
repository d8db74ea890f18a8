package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status with the server's message for the user (status -1, -2, 0 or 1).
 */
public class GenericResponse {

    /**
     * Status is null when the reply has none, and unboxing it then throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
