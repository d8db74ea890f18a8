/*
 * Read-only parent record, nested under the user key of SubscriptionData and filled from the
 * SerializedName keys.
 */
package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The parent account of a login reply.
 */
public class UserAccount {

    /**
     * This is a primitive int, so a reply without registrationId reads as 0, not null.
     */
    @Expose
    @SerializedName("registrationId")
    private int registrationId;
    /**
     * The mobile number and country code are kept as text, so leading zeros survive parsing.
     */
    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;

    public int getRegistrationId() {
        return registrationId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }
}
