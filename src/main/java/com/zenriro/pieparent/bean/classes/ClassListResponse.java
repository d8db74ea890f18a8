/*
 * Wraps a list reply: a status code, the ClassInfo entries under "data" and an untyped error. It
 * parcels status, then the list, then error, and the constructor reads them in that same order. It
 * passes ClassInfo's class loader so that readList can locate ClassInfo.CREATOR for each element.
 */
package com.zenriro.pieparent.bean.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClassListResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private List<ClassInfo> data = null;
    @Expose
    @SerializedName("error")
    private Object error;

    protected ClassListResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into a list the caller supplies, so one is created first; a list
        // written as null reads back as an empty list, not null.
        data = new ArrayList<>();
        in.readList(data, ClassInfo.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<ClassListResponse> CREATOR = new Creator<ClassListResponse>() {
        @Override
        public ClassListResponse createFromParcel(Parcel in) {
            return new ClassListResponse(in);
        }

        @Override
        public ClassListResponse[] newArray(int size) {
            return new ClassListResponse[size];
        }
    };

    public Integer getStatus() {
        return status;
    }

    public List<ClassInfo> getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeList(data);
        dest.writeValue(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
