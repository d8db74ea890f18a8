package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the account-settings call: statusCode 1 means the settings are present.
 */
public class SettingsResponse {

    @Expose
    @SerializedName("statusCode")
    private Integer statusCode;
    /**
     * Read the settings only after statusCode is 1. They are null when the answer has none.
     */
    @Expose
    @SerializedName("settings")
    private AccountSettings settings;

    public Integer getStatusCode() {
        return statusCode;
    }

    public AccountSettings getSettings() {
        return settings;
    }
}
