package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic reply: a status (1 is success), data as any JSON value (object, list or text, as Gson
 * reads it into an Object) and an error code.
 */
public class ApiEnvelope {

    /**
     * Status is an Integer, so it is null when the reply has none. Unboxing it then throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Gson reads numbers here as Double and objects as maps.
     */
    @Expose
    @SerializedName("data")
    private Object data;
    @Expose
    @SerializedName("error")
    private String error;

    public Integer getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
