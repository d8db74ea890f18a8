/*
 * Wraps the watcher summary in a response envelope parsed by Gson, with a status code and untyped
 * error and message fields, and lets it pass between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must read and write the four fields in the same order.
 */
package com.zenriro.pieparent.activities.live_video_performance;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveVideoWatcherResponse implements Parcelable {

    @Expose
    @SerializedName("data")
    private LiveVideoWatcher data = null;
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("error")
    private Object error;
    @Expose
    @SerializedName("msg")
    private Object msg;

    /**
     * Reads in the order status, data, error, msg, which is not the declaration order; it must
     * match writeToParcel exactly or values land in the wrong fields.
     */
    protected LiveVideoWatcherResponse(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        data = (LiveVideoWatcher) in.readValue(LiveVideoWatcher.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
        msg = in.readValue(Object.class.getClassLoader());
    }

    public LiveVideoWatcherResponse() {
    }

    public static final Creator<LiveVideoWatcherResponse> CREATOR = new Creator<LiveVideoWatcherResponse>() {
        @Override
        public LiveVideoWatcherResponse createFromParcel(Parcel in) {
            return new LiveVideoWatcherResponse(in);
        }

        @Override
        public LiveVideoWatcherResponse[] newArray(int size) {
            return new LiveVideoWatcherResponse[size];
        }
    };

    public LiveVideoWatcher getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        // The summary is Serializable rather than Parcelable, so writeValue stores it in
        // serialized form.
        dest.writeValue(data);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
