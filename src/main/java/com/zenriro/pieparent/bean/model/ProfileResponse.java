package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the profile call: statusCode 1 means the profile is present.
 */
public class ProfileResponse {

    @Expose
    @SerializedName("statusCode")
    private Integer statusCode;
    /**
     * Read the profile only after statusCode is 1. It is null when the answer has no profile.
     */
    @Expose
    @SerializedName("profile")
    private UserProfile profile;

    public Integer getStatusCode() {
        return statusCode;
    }

    public UserProfile getProfile() {
        return profile;
    }
}
