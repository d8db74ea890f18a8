package com.zenriro.pieparent.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A class package of the account: class name and board.
 */
public class SchoolClassPackage {

    /**
     * Both fields are display text; the class is named here, not identified by an id.
     */
    @Expose
    @SerializedName("className")
    private String className;
    @Expose
    @SerializedName("board")
    private String board;

    public String getClassName() {
        return className;
    }

    public String getBoard() {
        return board;
    }
}
