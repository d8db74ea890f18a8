/*
 * Wraps a performance reply: a status code, the counts object, an untyped error value and a
 * message, each filled by Gson from the named JSON key. Both performance screens check for status
 * 1 before reading getData. The class is also Parcelable, writing and reading its four fields with
 * writeValue and readValue in one fixed order.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PerformanceResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private OverAllPerformanceData data;
    @Expose
    @SerializedName("error")
    private Object error;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * The factory Android looks up to rebuild instances from a Parcel. It delegates to the Parcel
     * constructor and allocates arrays of the requested size.
     */
    public final static Parcelable.Creator<PerformanceResponse> CREATOR = new Creator<PerformanceResponse>() {


        public PerformanceResponse createFromParcel(Parcel in) {
            return new PerformanceResponse(in);
        }

        public PerformanceResponse[] newArray(int size) {
            return (new PerformanceResponse[size]);
        }

    }
            ;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: status, data, error, msg.
     * Changing one order without the other misaligns every later field. data comes back through
     * Java serialization.
     */
    protected PerformanceResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.data = ((OverAllPerformanceData) in.readValue((OverAllPerformanceData.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
        this.msg = ((String) in.readValue((String.class.getClassLoader())));
    }

    public OverAllPerformanceData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * No-argument constructor for building an instance without a Parcel, as Gson does when filling
     * the fields from JSON.
     */
    public PerformanceResponse() {
    }


    public String toString() {
        return new ToStringBuilder(this).append("status", status).append("data", data).append("error", error).append("msg", msg).toString();
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

}
