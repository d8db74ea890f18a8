/*
 * Wraps a Gson-parsed reply made of a status code, a list of Chapter2 records and an untyped error
 * value, and lets the whole reply be parcelled. The Parcel constructor reads status, list and
 * error in the order writeToParcel writes them.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChapterListResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<Chapter2> data = null;
    @SerializedName("error")
    @Expose
    private Object error;

    public List<Chapter2> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }


    /**
     * Starts from an empty list because readList only appends into the list it is given. A data
     * list that was null when written is read back as empty, not null.
     */
    protected ChapterListResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = new ArrayList<>();
        in.readList(this.data, Chapter2.class.getClassLoader());
        this.error = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<ChapterListResponse> CREATOR = new Creator<ChapterListResponse>() {
        @Override
        public ChapterListResponse createFromParcel(Parcel source) {
            return new ChapterListResponse(source);
        }

        @Override
        public ChapterListResponse[] newArray(int size) {
            return new ChapterListResponse[size];
        }
    };

    public ChapterListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        // Each element is written with its class name and then through Chapter2's own
        // writeToParcel.
        dest.writeList(this.data);
        dest.writeValue(this.error);
    }
}
