/*
 * Holds a Gson-parsed watching summary: per-session records read from the JSON key
 * "stremingDetailsList" and a total-watched count, both exposed only through getters.
 */
package com.zenriro.pieparent.activities.live_video_performance;

import com.google.gson.annotations.SerializedName;
import com.zenriro.pieparent.bean.VideoWatcherData;

import java.io.Serializable;
import java.util.List;

public class LiveVideoWatcher implements Serializable {
    @SerializedName("stremingDetailsList")
    private List<VideoWatcherData> streamingDetailsList;

    @SerializedName("totalWatched")
    private int totalWatched;

    public List<VideoWatcherData> getStreamingDetailsList() {
        return streamingDetailsList;
    }

    public int getTotalWatched() {
        return totalWatched;
    }
}
