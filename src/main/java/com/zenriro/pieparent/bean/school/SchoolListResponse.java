package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the state list of a country: status 1 with the states, else a message.
 */
public class SchoolListResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Holds the states only when status is 1; otherwise read message. A missing key leaves the
     * list null.
     */
    @Expose
    @SerializedName("data")
    private List<School> data;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public List<School> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
