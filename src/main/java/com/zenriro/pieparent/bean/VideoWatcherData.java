/*
 * Gson maps one class entry from the server's JSON into this object. The whole object, with its
 * nested teacher and watch records, is Java-serializable so it can be written as a Serializable
 * extra.
 */
package com.zenriro.pieparent.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One released live class of a month and, if the child watched it, how long.
 */
public class VideoWatcherData implements Serializable {

    @SerializedName("subjectName")
    private String subjectName;

    @SerializedName("subjectDetail")
    private String subjectDetail;

    /**
     * A nested object holding only the teacher's name; it stays null if the JSON has no teacher
     * key.
     */
    @SerializedName("teacher")
    private Teacher teacher;

    /**
     * "hh:mm a", e.g. "10:00 AM".
     */
    @SerializedName("startTime")
    private String startTime;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("date")
    private String date;

    /**
     * Null when the child has not watched the class.
     */
    @SerializedName("watchDetails")
    private WatchDetails watchDetails;

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectDetail() {
        return subjectDetail;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDate() {
        return date;
    }

    public WatchDetails getWatchDetails() {
        return watchDetails;
    }

    /**
     * Both nested classes also implement Serializable, because serializing the outer object writes
     * them too, and a non-serializable field would make that fail.
     */
    public static class Teacher implements Serializable {

        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class WatchDetails implements Serializable {

        /**
         * Milliseconds watched.
         */
        @SerializedName("watchedDuration")
        private Long watchedDuration;

        /**
         * The value is boxed, so it is null when the reply omits it, where a primitive long would
         * read as 0.
         */
        public Long getWatchedDuration() {
            return watchedDuration;
        }
    }
}
