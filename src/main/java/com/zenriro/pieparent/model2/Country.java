package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the country-code list: the country name, its telephone code (e.g. 91) and the URL
 * of its flag image.
 */
public class Country {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * An Integer, e.g. 91, with no plus sign or leading zeros; add the + when displaying.
     */
    @Expose
    @SerializedName("phoneCode")
    private Integer phoneCode;
    @Expose
    @SerializedName("flag")
    private String flag;

    public String getName() {
        return name;
    }

    public Integer getPhoneCode() {
        return phoneCode;
    }

    public String getFlag() {
        return flag;
    }
}
