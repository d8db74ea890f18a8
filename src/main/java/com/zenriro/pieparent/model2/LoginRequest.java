package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the login request: the chosen username, the password and the device's last known
 * position ("" when unknown).
 */
public class LoginRequest {

    @Expose
    @SerializedName("username")
    private String username;
    /**
     * The password goes in the JSON body, while the login's device fields travel in the query
     * string.
     */
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * Latitude and longitude are text; an unknown position is sent as "" rather than null.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
