/*
 * Wraps a chapter list reply: a status, an untyped msg, a list of Chapter items under "data" and
 * an untyped error. Parceling writes status, the list, error and then msg, which differs from the
 * order the fields are declared in. The constructor follows the write order, not the declaration
 * order.
 */
package com.zenriro.pieparent.bean.test;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

public class ChapterListResponse implements Parcelable {

    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("msg")
    private Object msg;
    @Expose
    @SerializedName("data")
    private List<Chapter> data = null;
    @Expose
    @SerializedName("error")
    private Object error;

    protected ChapterListResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into a fresh list, using Chapter's class loader to resolve each
        // element; a list parceled as null reads back as empty.
        data = new ArrayList<>();
        in.readList(data, Chapter.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
        // msg is read last because writeToParcel writes it after error; swapping these two reads
        // would put error's value into msg and the reverse.
        msg = in.readValue(Object.class.getClassLoader());
    }

    public List<Chapter> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    public static final Creator<ChapterListResponse> CREATOR = new Creator<ChapterListResponse>() {
        @Override
        public ChapterListResponse createFromParcel(Parcel in) {
            return new ChapterListResponse(in);
        }

        @Override
        public ChapterListResponse[] newArray(int size) {
            return new ChapterListResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeList(data);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

    public ChapterListResponse() {}

    @Override
    public int describeContents() {
        return 0;
    }


}
