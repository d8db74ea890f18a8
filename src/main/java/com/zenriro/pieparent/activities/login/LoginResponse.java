/*
 * Holds a login reply from the server: a numeric status, a UserProfile as data, an untyped error
 * and a message, filled by Gson through the serialized names. It can be passed between Android
 * components as a Parcelable, which writes the four fields and reads them back in the same order.
 */
package com.zenriro.pieparent.activities.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.model2.UserAccount;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class LoginResponse implements Parcelable
{

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private UserProfile data;
    @Expose
    @SerializedName("error")
    private Object error;
    /**
     * Read from the JSON key "msg"; here only toString and the parcel use it.
     */
    @Expose
    @SerializedName("msg")
    private String message;
    /**
     * Android rebuilds instances through this creator, which calls the Parcel constructor.
     */
    public final static Parcelable.Creator<LoginResponse> CREATOR = new Parcelable.Creator<LoginResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public LoginResponse createFromParcel(Parcel in) {
            return new LoginResponse(in);
        }

        public LoginResponse[] newArray(int size) {
            return (new LoginResponse[size]);
        }

    }
            ;

    /**
     * The read order here must match writeToParcel, and readValue returns null in any slot where
     * null was written.
     */
    protected LoginResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.data = ((UserProfile) in.readValue((UserAccount.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
        this.message = ((String) in.readValue((String.class.getClassLoader())));
    }

    public LoginResponse() {
    }

    public Integer getStatus() {
        return status;
    }
    public UserProfile getData() {
        return data;
    }
    public void setData(UserProfile data) {
        this.data = data;
    }




    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).append("error", error).append("msg", message).toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * data goes through writeValue, which records a Parcelable with its class name so readValue
     * can recreate it through the given class loader.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
        dest.writeValue(message);
    }
}
