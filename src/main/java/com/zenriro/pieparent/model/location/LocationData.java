package com.zenriro.pieparent.model.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The child's last known position, as decimal degrees in text form.
 */
public class LocationData {

    /**
     * Kept as text; Double.parseDouble throws on an empty or malformed value, so guard it.
     */
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
