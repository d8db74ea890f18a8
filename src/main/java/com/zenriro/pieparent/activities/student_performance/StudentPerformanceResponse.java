/*
 * Carries the performance response: Gson fills the status, the detail list from data, and the
 * error and msg values, and the Parcelable methods let the same object be written to a Parcel and
 * rebuilt from it.
 */
package com.zenriro.pieparent.activities.student_performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudentPerformanceResponse implements Parcelable {

    public static final Creator<StudentPerformanceResponse> CREATOR = new Creator<StudentPerformanceResponse>() {
        @Override
        public StudentPerformanceResponse createFromParcel(Parcel in) {
            return new StudentPerformanceResponse(in);
        }

        @Override
        public StudentPerformanceResponse[] newArray(int size) {
            return new StudentPerformanceResponse[size];
        }
    };
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<StudentPerformanceDetail> details = null;
    @SerializedName("error")
    @Expose
    private Object error;
    @SerializedName("msg")
    @Expose
    private Object message;

    protected StudentPerformanceResponse(Parcel in) {
        // Reads must follow the order used by writeToParcel (status, details, error, message);
        // changing one side alone shifts every later value.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // A rebuilt object always has a list, which is empty if none was written.
        details = new ArrayList<>();
        in.readList(details, StudentPerformanceDetail.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
        message = in.readValue(Object.class.getClassLoader());
    }

    public StudentPerformanceResponse() {
    }

    public List<StudentPerformanceDetail> getDetails() {
        return details;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        // Each detail is written as a value, and since StudentPerformanceDetail is Serializable,
        // Parcel stores it by Java serialization.
        dest.writeList(details);
        dest.writeValue(error);
        dest.writeValue(message);
    }

}
