/*
 * Wraps a Gson-parsed reply whose data is a single ReportCardData object rather than a list,
 * alongside a status and an untyped error. The whole reply is parcelable, with status, data and
 * error written and read in that order.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCardResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private ReportCardData data;
    @SerializedName("error")
    @Expose
    private Object error;

    public ReportCardData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }


    protected ReportCardResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readValue needs ReportCardData's class loader to find its CREATOR from the class name
        // that writeValue stored. It returns null if data was null when written.
        this.data = (ReportCardData) in.readValue(ReportCardData.class.getClassLoader());
        this.error = in.readValue(Object.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportCardResponse> CREATOR = new Parcelable.Creator<ReportCardResponse>() {
        @Override
        public ReportCardResponse createFromParcel(Parcel source) {
            return new ReportCardResponse(source);
        }

        @Override
        public ReportCardResponse[] newArray(int size) {
            return new ReportCardResponse[size];
        }
    };

    public ReportCardResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        // For this Parcelable, writeValue stores the class name ahead of the nested
        // ReportCardData's own fields, which is what the matching readValue relies on.
        dest.writeValue(this.data);
        dest.writeValue(this.error);
    }
}
