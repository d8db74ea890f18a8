package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A student of a parent login payload (LoginUser.students): the access token of the student's
 * package (read by the recent-activity screen).
 */
public class Student {

    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
