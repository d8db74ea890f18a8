/*
 * Models a user account as the server returns it, with Gson mapping each JSON key to a field and
 * several keys renamed to more descriptive field names. Only a few setters and getUserId are
 * exposed, so most fields are filled by Gson or by the Parcel constructor. As a Parcelable it
 * writes every field with writeValue in a fixed order and reads them back in that order. Its
 * toString lists each field except password under its JSON key.
 */
package com.zenriro.pieparent.activities.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class UserProfile implements Parcelable
{

    /**
     * Boxed Integer, so a missing "id" stays null instead of 0.
     */
    @Expose
    @SerializedName("id")
    private Integer userId;
    @Expose
    @SerializedName("name")
    private String fullName;
    @Expose
    @SerializedName("email")
    private String emailAddress;
    /**
     * Kept as a string here, unlike the Integer phone code that Country returns.
     */
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("mobile")
    private String mobileNumber;
    /**
     * password is left out of toString, so it never shows up in logs; it is written to the parcel.
     */
    @Expose
    @SerializedName("password")
    private String password;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map for an
     * object or a Double for a number.
     */
    @Expose
    @SerializedName("portal")
    private Object portal;
    @Expose
    @SerializedName("registerDate")
    private String registerDate;
    @Expose
    @SerializedName("deviceType")
    private String deviceType;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("ipAddress")
    private String ipAddress;
    @Expose
    @SerializedName("schoolName")
    private String schoolName;
    /**
     * Also an Object; its parceled form depends on the runtime type that writeValue finds.
     */
    @Expose
    @SerializedName("students")
    private Object students;
    @Expose
    @SerializedName("parentFcmId")
    private Object parentFcmId;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;
    @Expose
    @SerializedName("fcmId")
    private String fcmId;
    /**
     * Boxed Boolean, so a missing key stays null and comes back from the parcel as null.
     */
    @Expose
    @SerializedName("dndNtf")
    private Boolean dndNotification;
    @Expose
    @SerializedName("dndSms")
    private Boolean dndSms;
    @Expose
    @SerializedName("dndEmail")
    private Boolean dndEmail;
    @Expose
    @SerializedName("dob")
    private String dateOfBirth;
    @Expose
    @SerializedName("fatherName")
    private String fatherName;
    @Expose
    @SerializedName("motherName")
    private String motherName;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("noCoin")
    private Object noCoin;
    @Expose
    @SerializedName("noMedal")
    private Object noMedal;
    @Expose
    @SerializedName("noTrophy")
    private Object noTrophy;
    /**
     * The JSON key "isUserNameVerified" maps to this field.
     */
    @Expose
    @SerializedName("isUserNameVerified")
    private Boolean userNameVerified;
    @Expose
    @SerializedName("smsSent")
    private Boolean smsSent;
    @Expose
    @SerializedName("emailSent")
    private Boolean emailSent;
    @Expose
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Together with the setters below, this is the only way to change fields after construction
     * besides Gson and the parcel.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * Android uses this creator to rebuild a UserProfile, including when LoginResponse reads its
     * data field with readValue.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {


        @SuppressWarnings({
                "unchecked"
        })
        public UserProfile createFromParcel(Parcel in) {
            return new UserProfile(in);
        }

        public UserProfile[] newArray(int size) {
            return (new UserProfile[size]);
        }

    };

    /**
     * Reads the 31 values in the order writeToParcel writes them.
     */
    protected UserProfile(Parcel in) {
        userId = (Integer) in.readValue(Integer.class.getClassLoader());
        fullName = (String) in.readValue(String.class.getClassLoader());
        emailAddress = (String) in.readValue(String.class.getClassLoader());
        countryCode = (String) in.readValue(String.class.getClassLoader());
        mobileNumber = (String) in.readValue(String.class.getClassLoader());
        password = (String) in.readValue(String.class.getClassLoader());
        portal = in.readValue(Object.class.getClassLoader());
        registerDate = (String) in.readValue(String.class.getClassLoader());
        deviceType = (String) in.readValue(String.class.getClassLoader());
        deviceId = (String) in.readValue(String.class.getClassLoader());
        ipAddress = (String) in.readValue(String.class.getClassLoader());
        schoolName = (String) in.readValue(String.class.getClassLoader());
        students = in.readValue(Object.class.getClassLoader());
        parentFcmId = in.readValue(Object.class.getClassLoader());
        latitude = (String) in.readValue(String.class.getClassLoader());
        longitude = (String) in.readValue(String.class.getClassLoader());
        fcmId = (String) in.readValue(String.class.getClassLoader());
        dndNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dndSms = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dndEmail = (Boolean) in.readValue(Boolean.class.getClassLoader());
        dateOfBirth = (String) in.readValue(String.class.getClassLoader());
        fatherName = (String) in.readValue(String.class.getClassLoader());
        motherName = (String) in.readValue(String.class.getClassLoader());
        username = (String) in.readValue(String.class.getClassLoader());
        noCoin = in.readValue(Object.class.getClassLoader());
        noMedal = in.readValue(Object.class.getClassLoader());
        noTrophy = in.readValue(Object.class.getClassLoader());
        userNameVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        smsSent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        emailSent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * No-argument constructor that Gson can use; every field starts as null.
     */
    public UserProfile() {
    }


    @Override
    public String toString() {
        // Adding a field means adding it here under its JSON key as well as in both parcel
        // methods.
        return new ToStringBuilder(this).append("id", userId).append("name", fullName).append("email", emailAddress).append("countryCode", countryCode).append("mobile", mobileNumber).append("portal", portal).append("registerDate", registerDate).append("deviceType", deviceType).append("deviceId", deviceId).append("ipAddress", ipAddress).append("schoolName", schoolName).append("students", students).append("parentFcmId", parentFcmId).append("latitude", latitude).append("longitude", longitude).append("fcmId", fcmId).append("dndNtf", dndNotification).append("dndSms", dndSms).append("dndEmail", dndEmail).append("dob", dateOfBirth).append("fatherName", fatherName).append("motherName", motherName).append("username", username).append("noCoin", noCoin).append("noMedal", noMedal).append("noTrophy", noTrophy).append("isUserNameVerified", userNameVerified).append("smsSent", smsSent).append("emailSent", emailSent).append("enabled", enabled).toString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each boxed value may be null, and writeValue tags it so readValue returns null in the same
     * slot. Inserting or reordering a line here without the same change in the Parcel constructor
     * shifts every later field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userId);
        dest.writeValue(fullName);
        dest.writeValue(emailAddress);
        dest.writeValue(countryCode);
        dest.writeValue(mobileNumber);
        dest.writeValue(password);
        dest.writeValue(portal);
        dest.writeValue(registerDate);
        dest.writeValue(deviceType);
        dest.writeValue(deviceId);
        dest.writeValue(ipAddress);
        dest.writeValue(schoolName);
        dest.writeValue(students);
        dest.writeValue(parentFcmId);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(fcmId);
        dest.writeValue(dndNotification);
        dest.writeValue(dndSms);
        dest.writeValue(dndEmail);
        dest.writeValue(dateOfBirth);
        dest.writeValue(fatherName);
        dest.writeValue(motherName);
        dest.writeValue(username);
        dest.writeValue(noCoin);
        dest.writeValue(noMedal);
        dest.writeValue(noTrophy);
        dest.writeValue(userNameVerified);
        dest.writeValue(smsSent);
        dest.writeValue(emailSent);
        dest.writeValue(enabled);
    }
}
