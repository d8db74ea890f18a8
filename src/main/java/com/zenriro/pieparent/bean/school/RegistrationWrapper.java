/*
 * Wraps the Registration that ApiService.switchPackage posts; setRegistration must be called
 * before the call, or the registration field stays null.
 */
package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the package switch: {"registration": {...}}.
 */
public class RegistrationWrapper {

    @Expose
    @SerializedName("registration")
    private Registration registration;

    public RegistrationWrapper() {
    }

    public void setRegistration(Registration registration) {
        this.registration = registration;
    }
}
