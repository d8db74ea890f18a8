/*
 * Server reply carrying a status, an ActivityLogs payload with assessment and practice logs, and
 * an untyped error, filled by Gson from the status, data and error keys. Parcelling writes the
 * three values in order, and the nested payload, being Parcelable itself, is written and rebuilt
 * through its own CREATOR.
 */
package com.zenriro.pieparent.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityLogResponse implements Parcelable
{

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("status")
    private Integer status;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("data")
    private ActivityLogs data;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("error")
    private Object error;
    public final static Parcelable.Creator<ActivityLogResponse> CREATOR = new Parcelable.Creator<ActivityLogResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ActivityLogResponse createFromParcel(Parcel in) {
            return new ActivityLogResponse(in);
        }

        public ActivityLogResponse[] newArray(int size) {
            return (new ActivityLogResponse[size]);
        }

    }
            ;

    /**
     * Reads back status, payload and error in the order writeToParcel writes them, so the two
     * methods must change together.
     */
    protected ActivityLogResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.data = ((ActivityLogs) in.readValue((ChapterLog.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
    }

    public ActivityLogResponse() {
    }

    public ActivityLogs getData() {
        return data;
    }

    public Integer getStatus() {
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
