package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account found for a mobile number: its username, the type of account ("S" or "C", which
 * picks the server that logs it in) and whether it is verified.
 */
public class Parent {

    @Expose
    @SerializedName("username")
    private String username;
    /**
     * "S" or "C" decides which server logs this account in; compare it exactly.
     */
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Boxed Boolean, null when absent, so unboxing it directly in a condition can throw.
     */
    @Expose
    @SerializedName("verified")
    private Boolean verified;

    public String getUsername() {
        return username;
    }

    public String getType() {
        return type;
    }

    public Boolean getVerified() {
        return verified;
    }
}
