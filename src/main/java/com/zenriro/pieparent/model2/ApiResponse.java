package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the mobile-number check: a status (1 found, 0 not found), the accounts on that number
 * and a message.
 */
public class ApiResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Several accounts can share one mobile number; each Parent's type picks the server that logs
     * it in.
     */
    @Expose
    @SerializedName("users")
    private List<Parent> users;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public List<Parent> getUsers() {
        return users;
    }

    public String getMessage() {
        return message;
    }
}
