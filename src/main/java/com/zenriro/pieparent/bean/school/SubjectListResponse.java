/*
 * Read-only reply of ApiService.getCountries, filled through the SerializedName keys. status is a
 * boxed Integer, so a reply without it gives null, and comparing that null with an int unboxes it
 * and throws.
 */
package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the country list: status 1 with the countries, else a message.
 */
public class SubjectListResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private List<Subject> data;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public List<Subject> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
