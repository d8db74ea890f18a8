/*
 * Holds the parent's account, address and sibling fields, which Gson maps by their JSON names. The
 * same object can be edited through its setters and written back out. The ChildInfo sibling list
 * is kept by reference rather than copied.
 */
package com.zenriro.pieparent.bean.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The parent's profile with the siblings: read from the profile answers and sent whole as the
 * body of the profile update.
 */
public class UserProfile {

    /**
     * Boxed, so a reply without this key leaves null. setRegistrationId takes an int and is the
     * only way to change it locally; there is no getter.
     */
    @Expose
    @SerializedName("registrationId")
    private Integer registrationId;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * The JSON name is "username" while the Java field is userName. Renaming the field changes
     * nothing on the wire, but changing the annotation does.
     */
    @Expose
    @SerializedName("username")
    private String userName;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * emailVerified and mobile have getters but no setters, so they keep whatever the server sent.
     */
    @Expose
    @SerializedName("emailVerified")
    private Boolean emailVerified;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("dob")
    private String dob;
    @Expose
    @SerializedName("fatherName")
    private String fatherName;
    @Expose
    @SerializedName("motherName")
    private String motherName;
    @Expose
    @SerializedName("schoolName")
    private String schoolName;
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("pincode")
    private String pincode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Serialized under the JSON name "childs"; null when the reply has no such key.
     */
    @Expose
    @SerializedName("childs")
    private List<ChildInfo> childs;

    /**
     * Gson uses this no-arg constructor, so any field missing from the JSON keeps its Java
     * default, which is null for every field here.
     */
    public UserProfile() {
    }

    public void setRegistrationId(int registrationId) {
        this.registrationId = registrationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<ChildInfo> getChilds() {
        return childs;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this profile and
     * in any body serialized afterwards.
     */
    public void setChilds(List<ChildInfo> childs) {
        this.childs = childs;
    }
}
