/*
 * Wraps one dashboard reply, holding a status code, the DashboardInfo data and an untyped error
 * value, as Gson maps it from JSON. It parcels these three values with a read order that mirrors
 * the write order.
 */
package com.zenriro.pieparent.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardResponse implements Parcelable
{

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private DashboardInfo data;
    @SerializedName("error")
    @Expose
    private Object error;
    public final static Parcelable.Creator<DashboardResponse> CREATOR = new Creator<DashboardResponse>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardResponse createFromParcel(Parcel in) {
            return new DashboardResponse(in);
        }

        public DashboardResponse[] newArray(int size) {
            return (new DashboardResponse[size]);
        }

    }
            ;

    protected DashboardResponse(Parcel in) {
        this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // DashboardInfo's class loader lets readValue find DashboardInfo.CREATOR for the nested
        // object; a null data written by writeValue reads back as null.
        this.data = ((DashboardInfo) in.readValue((DashboardInfo.class.getClassLoader())));
        this.error = in.readValue((Object.class.getClassLoader()));
    }

    public DashboardResponse() {
    }


    public DashboardInfo getData() {
        return data;
    }

    /**
     * Boxed, so it is null when the JSON carries no status.
     */
    public Integer getStatus() {
        return status;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
        dest.writeValue(error);
    }

}
