package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the login (and of a package switch): a status (1 is success), the account's
 * subscription data and a message.
 */
public class SubscriptionResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * Login and package switch use this same shape. Read data only after checking status 1.
     */
    @Expose
    @SerializedName("data")
    private SubscriptionData data;
    @Expose
    @SerializedName("message")
    private String message;

    public Integer getStatus() {
        return status;
    }

    public SubscriptionData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
