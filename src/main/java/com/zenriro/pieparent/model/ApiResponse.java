/*
 * Generic server reply with a numeric status, a text data field and an untyped error, filled by
 * Gson from keys of those names and able to travel in a Parcel. writeToParcel and the Parcel
 * constructor handle the three values in the same order, status, data, error, and must stay in
 * step.
 */
package com.zenriro.pieparent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApiResponse implements Parcelable
{

    @com.google.gson.annotations.Expose
    @SerializedName("status")
    private Integer status;
    @com.google.gson.annotations.Expose
    @SerializedName("data")
    private String data;
    @com.google.gson.annotations.Expose
    @SerializedName("error")
    private Object error;
    public final static Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        public ApiResponse[] newArray(int size) {
            return (new ApiResponse[size]);
        }

    }
            ;

    protected ApiResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.data = ((String) in.readValue((String.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
    }

    public ApiResponse() {
    }

    public String getData() {
        return data;
    }

    public Integer getStatus() {
        // Null when the reply had no status key, and unboxing it then throws.
        return status;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
    }

}
