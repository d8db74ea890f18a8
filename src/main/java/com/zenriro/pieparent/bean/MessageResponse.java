package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the change-mobile requests: a status (1 is success), a message for success and an
 * error value otherwise.
 */
public class MessageResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Because the type is Object, Gson accepts any JSON value here: text, number, list or object.
     */
    @Expose
    @SerializedName("error")
    private Object error;

    public Integer getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Object getError() {
        return error;
    }
}
