/*
 * Holds the counts from one performance reply: assessments and practice sets attempted, videos
 * watched and chapters read, each next to the total available. Gson fills each field from the JSON
 * key in its annotation, and a key missing from the reply leaves that Integer null. Both
 * performance screens read these getters to build "done/total" text, percentages and pie slices.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so PerformanceResponse can write an instance into a Parcel with
 * writeValue and read it back.
 */
public class OverAllPerformanceData implements Serializable{
    @SerializedName("attemptAssesment")
    private Integer attemptAssesment;
    @SerializedName("attemptPractice")
    private Integer attemptPractice;
    @SerializedName("numberOfAssesment")
    private Integer numberOfAssesment;
    @SerializedName("numberOfPractice")
    private Integer numberOfPractice;
    @SerializedName("numberOfRTC")
    private Integer numberOfRTC;
    @SerializedName("numberOfVideos")
    private Integer numberOfVideos;
    @SerializedName("totalReadRTC")
    private Integer totalReadRTC;
    @SerializedName("totalWatched")
    private Integer totalWatched;

    public Integer getAttemptAssesment() {
        return attemptAssesment;
    }

    public Integer getAttemptPractice() {
        return attemptPractice;
    }

    public Integer getNumberOfAssesment() {
        return numberOfAssesment;
    }

    public Integer getNumberOfPractice() {
        return numberOfPractice;
    }

    public Integer getNumberOfRTC() {
        return numberOfRTC;
    }

    public Integer getNumberOfVideos() {
        return numberOfVideos;
    }

    public Integer getTotalReadRTC() {
        return totalReadRTC;
    }

    public Integer getTotalWatched() {
        return totalWatched;
    }
}
