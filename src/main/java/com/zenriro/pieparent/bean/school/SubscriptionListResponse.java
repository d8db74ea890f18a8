package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the package list of a class and package type: status 1 with the packages.
 */
public class SubscriptionListResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * There is no message field, so a status other than 1 carries no text to show; data may then
     * be null.
     */
    @Expose
    @SerializedName("data")
    private List<Subscription> data;

    public Integer getStatus() {
        return status;
    }

    public List<Subscription> getData() {
        return data;
    }
}
