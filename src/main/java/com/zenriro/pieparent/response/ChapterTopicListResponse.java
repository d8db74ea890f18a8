/*
 * Wraps a Gson-parsed reply of a status, a list of ChapterTopic records and an untyped error, and
 * makes it parcelable so the whole reply can be handed between Android components.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChapterTopicListResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ChapterTopic> data = null;
    @SerializedName("error")
    @Expose
    private Object error;

    public List<ChapterTopic> getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Fills a fresh list because readList adds to the list it is given. ChapterTopic's class
     * loader is passed so each element's CREATOR can be found. A null list that was written comes
     * back as an empty one.
     */
    protected ChapterTopicListResponse(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.data = new ArrayList<>();
        in.readList(this.data, ChapterTopic.class.getClassLoader());
        this.error = in.readValue(Object.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChapterTopicListResponse> CREATOR = new Parcelable.Creator<ChapterTopicListResponse>() {
        @Override
        public ChapterTopicListResponse createFromParcel(Parcel source) {
            return new ChapterTopicListResponse(source);
        }

        @Override
        public ChapterTopicListResponse[] newArray(int size) {
            return new ChapterTopicListResponse[size];
        }
    };

    public ChapterTopicListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the read order in the Parcel constructor: status, then data, then
        // error.
        dest.writeValue(this.status);
        dest.writeList(this.data);
        dest.writeValue(this.error);
    }
}
