package com.zenriro.pieparent.model.child;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.model.location.LocationData;

/**
 * Answer of the child-profile call: status 1 means the child's position (sent as paymentInfo) is
 * present.
 */
public class ChildProfileResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * The JSON key is paymentInfo, yet it holds the child's latitude and longitude; keep the
     * SerializedName as it is.
     */
    @Expose
    @SerializedName("paymentInfo")
    private LocationData childLocation;

    public Integer getStatus() {
        return status;
    }

    public LocationData getChildLocation() {
        return childLocation;
    }
}
