package com.zenriro.pieparent.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a non-2xx reply, read by ErrorParser: an error code and a message for the user.
 */
public class ErrorResponse {

    /**
     * Gson fills both fields from the JSON body; a key missing from the reply leaves its field
     * null.
     */
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("message")
    private String message;

    public ErrorResponse() {
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
