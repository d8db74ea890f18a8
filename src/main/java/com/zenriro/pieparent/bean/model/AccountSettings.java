package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account settings the settings screen reads: whether the email is verified.
 */
public class AccountSettings {

    /**
     * The value is boxed and may be null. Boolean.TRUE.equals treats null as not verified.
     */
    @Expose
    @SerializedName("emailVerified")
    private Boolean emailVerified;

    public Boolean getEmailVerified() {
        return emailVerified;
    }
}
