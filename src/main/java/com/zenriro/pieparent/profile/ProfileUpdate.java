/*
 * Carries the fields of a profile change under fixed JSON keys: email, username, passwords, a
 * registration OTP, mobile and student id. ProfileRequest nests it under its data key. Callers
 * fill it through the setters; email, mobile, oldPassword and checkOldPassword have no setter and
 * come only from JSON or a parcel. The nine values are parceled in declaration order, and the
 * constructor reads them back in that order.
 */
package com.zenriro.pieparent.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileUpdate implements Parcelable
{

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("username")
    @Expose
    private String username;
    /**
     * Typed Object, so it holds whatever Gson builds from the JSON value; writeValue throws a
     * RuntimeException if that value has a type Parcel cannot marshal.
     */
    @SerializedName("oldPassword")
    @Expose
    private Object oldPassword;
    @SerializedName("newPassword")
    @Expose
    private String newPassword;
    @SerializedName("confirmPassword")
    @Expose
    private String confirmPassword;
    /**
     * Boxed, so besides true and false it can be null, and readValue restores null as null.
     */
    @SerializedName("checkOldPassword")
    @Expose
    private Boolean checkOldPassword;
    /**
     * As an Integer it keeps no leading zeros, so a code entered as 0123 is held as 123.
     */
    @SerializedName("registrationOtp")
    @Expose
    private Integer registrationOtp;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("studentId")
    @Expose
    private Integer studentId;
    public final static Creator<ProfileUpdate> CREATOR = new Creator<ProfileUpdate>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ProfileUpdate createFromParcel(Parcel in) {
            return new ProfileUpdate(in);
        }

        public ProfileUpdate[] newArray(int size) {
            return (new ProfileUpdate[size]);
        }

    }
            ;

    protected ProfileUpdate(Parcel in) {
        this.email = ((String) in.readValue((String.class.getClassLoader())));
        this.username = ((String) in.readValue((String.class.getClassLoader())));
        this.oldPassword = in.readValue((Object.class.getClassLoader()));
        this.newPassword = ((String) in.readValue((String.class.getClassLoader())));
        this.confirmPassword = ((String) in.readValue((String.class.getClassLoader())));
        this.checkOldPassword = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.registrationOtp = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.mobile = ((String) in.readValue((String.class.getClassLoader())));
        this.studentId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public ProfileUpdate() {
    }


    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getUsername() {
        return username;
    }


    /**
     * No setter checks its value against another field, for example confirmPassword against
     * newPassword; each one stores what it is given, including null.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setRegistrationOtp(Integer registrationOtp) {
        this.registrationOtp = registrationOtp;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * A change to this order needs the same change in the parcel constructor, because readValue
     * returns values strictly in the order they were written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(email);
        dest.writeValue(username);
        dest.writeValue(oldPassword);
        dest.writeValue(newPassword);
        dest.writeValue(confirmPassword);
        dest.writeValue(checkOldPassword);
        dest.writeValue(registrationOtp);
        dest.writeValue(mobile);
        dest.writeValue(studentId);
    }

}
