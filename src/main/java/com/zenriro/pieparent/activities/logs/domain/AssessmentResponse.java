/*
 * Wraps a server reply of status, assessment data, error and msg, filled by Gson and carried
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the four fields in the same order.
 */
package com.zenriro.pieparent.activities.logs.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.activities.over_all_performance.OverAllPerformanceData;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AssessmentResponse implements Parcelable {


    /**
     * Expose only matters when Gson is built to exclude fields without it.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private AssessmentData data;
    @Expose
    @SerializedName("error")
    private Object error;
    /**
     * The JSON key is msg; toString also labels this field msg.
     */
    @Expose
    @SerializedName("msg")
    private String message;


    /**
     * Reads status, data, error, message in exactly the order writeToParcel writes them;
     * reordering one side without the other shifts values into the wrong fields.
     */
    protected AssessmentResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = (AssessmentData) in.readValue(OverAllPerformanceData.class.getClassLoader());
        this.error = in.readValue(Object.class.getClassLoader());
        this.message = (String) in.readValue(String.class.getClassLoader());
    }

    public AssessmentResponse() {
    }

    public AssessmentData getData() {
        return data;
    }


    public Integer getStatus() {
        return status;
    }


    @Override
    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).append("error", error).append("msg", message).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        // writeValue stores data through Java serialization since AssessmentData is Serializable;
        // error must hold a type writeValue accepts or the call throws.
        dest.writeValue(data);
        dest.writeValue(error);
        dest.writeValue(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AssessmentResponse> CREATOR = new Parcelable.Creator<AssessmentResponse>() {

        @Override
        public AssessmentResponse createFromParcel(Parcel in) {
            return new AssessmentResponse(in);
        }

        @Override
        public AssessmentResponse[] newArray(int size) {
            return new AssessmentResponse[size];
        }
    };
}
