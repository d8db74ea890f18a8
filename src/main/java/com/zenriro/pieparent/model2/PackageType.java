package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Type of a package (1 is the learning package, 3 the chat package).
 */
public class PackageType {

    /**
     * 1 is the learning package, 3 the chat package; an absent id parses as 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
