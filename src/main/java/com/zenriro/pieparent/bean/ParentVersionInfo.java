package com.zenriro.pieparent.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Version data of the parent app on the store; the number is text, e.g. "12" or "12.0".
 */
public class ParentVersionInfo {

    /**
     * Integer.parseInt fails on "12.0", while Double.parseDouble reads both forms.
     */
    @Expose
    @SerializedName("parentAndroidVersionNo")
    private String parentAndroidVersionNo;

    public String getParentAndroidVersionNo() {
        return parentAndroidVersionNo;
    }
}
