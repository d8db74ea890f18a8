package com.zenriro.pieparent.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the OTP check: a type ("success" or "error") and a message (e.g. "success" or
 * "max_limit_reached_for_this_otp_verfication").
 */
public class TypedMessage {

    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Read type for the outcome. message tells errors apart, such as the OTP attempt limit.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
