package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the profile update: status 1 means the profile was saved.
 */
public class UserProfileResponse {

    /**
     * Status is null when the reply has none. Any value other than 1 means the profile was not
     * saved.
     */
    @Expose
    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
