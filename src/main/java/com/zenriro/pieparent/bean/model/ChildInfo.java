package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sibling on the parent's profile. childId is set by the server; a sibling added on the phone
 * has none until the profile is fetched again.
 */
public class ChildInfo {

    /**
     * There is no setter, so the id stays null on a sibling made on the phone until the profile is
     * fetched again.
     */
    @Expose
    @SerializedName("childId")
    private Integer childId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("schoolName")
    private String schoolName;
    /**
     * registrationId has no getter and is null until setRegistrationId is called.
     */
    @Expose
    @SerializedName("registrationId")
    private Integer registrationId;

    /**
     * This no-arg constructor serves Gson and siblings added on the phone. All fields start as
     * null.
     */
    public ChildInfo() {
    }

    public Integer getChildId() {
        return childId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * The setter takes an int, so once set the id cannot go back to null.
     */
    public void setRegistrationId(int registrationId) {
        this.registrationId = registrationId;
    }
}
