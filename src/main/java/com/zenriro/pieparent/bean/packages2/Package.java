package com.zenriro.pieparent.bean.packages2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A package offered for a subject in the package dialog: its name and price.
 */
public class Package implements Serializable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Integer, so a price missing from the JSON stays null rather than 0; check before unboxing.
     */
    @Expose
    @SerializedName("price")
    private Integer price;

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }
}
