/*
 * Wraps a package reply: a status code, one RegistrationData under "data" and an untyped error.
 * Parceling writes status, data and error in that order. data goes through writeValue as a nested
 * Parcelable, so reading it back needs RegistrationData's class loader to resolve its CREATOR.
 */
package com.zenriro.pieparent.bean.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageResponse implements Parcelable {

    /**
     * Declaring CREATOR before the fields has no effect on parcel layout, which is fixed only by
     * writeToParcel and the Parcel constructor.
     */
    public static final Creator<PackageResponse> CREATOR = new Creator<PackageResponse>() {
        @Override
        public PackageResponse createFromParcel(Parcel in) {
            return new PackageResponse(in);
        }

        @Override
        public PackageResponse[] newArray(int size) {
            return new PackageResponse[size];
        }
    };
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private RegistrationData data;
    @Expose
    @SerializedName("error")
    private Object error;

    protected PackageResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        data = (RegistrationData) in.readValue(RegistrationData.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
    }


    public RegistrationData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
    }

    public PackageResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }


}
