package com.zenriro.pieparent.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user whose mobile number is checked with IS_MBL_ALREADY_EXIST.
 */
public class User {

    /**
     * Long, because ten-digit numbers above 2147483647 overflow int.
     */
    @Expose
    @SerializedName("mobile")
    private Long mobile;

    public Long getMobile() {
        return mobile;
    }
}
