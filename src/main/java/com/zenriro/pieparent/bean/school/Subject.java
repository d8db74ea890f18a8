package com.zenriro.pieparent.bean.school;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country offered for a package switch (spinner entry of the package switch; id -1 marks the placeholder).
 */
public class Subject {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;

    public Subject() {
    }

    public Integer getId() {
        return id;
    }

    /**
     * Takes an int so the placeholder country can be made with setId(-1); Gson fills the Integer
     * field itself when parsing.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
