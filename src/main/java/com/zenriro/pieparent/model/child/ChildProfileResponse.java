package com.zenriro.pieparent.model.child;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.model.location.LocationData;

/**
 * Answer of the child-profile call: status 1 means paymentInfo (the child's position) is present.
 */
public class ChildProfileResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("paymentInfo")
    private LocationData paymentInfo;

    public Integer getStatus() {
        return status;
    }

    public LocationData getPaymentInfo() {
        return paymentInfo;
    }
}
