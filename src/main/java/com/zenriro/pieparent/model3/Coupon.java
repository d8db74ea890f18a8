package com.zenriro.pieparent.model3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promo code and the id of the package it is applied to (GET_PROMO_CODE).
 */
public class Coupon {

    @Expose
    @SerializedName("coupon")
    private String coupon;
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Built on the client with both values; the getters return them unchanged for the promo-code
     * request.
     */
    public Coupon(String coupon, Integer id) {
        this.coupon = coupon;
        this.id = id;
    }

    public String getCoupon() {
        return coupon;
    }

    public Integer getId() {
        return id;
    }
}
