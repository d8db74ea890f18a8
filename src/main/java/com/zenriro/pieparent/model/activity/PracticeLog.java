/*
 * One practice entry in an activity log: a numeric id, a start time as text, subject and chapter
 * names, a practice id and a chapter image path, mapped by Gson from JSON keys. It can travel in a
 * Parcel as six values. The id has no getter, so it is carried only through Gson and the Parcel.
 */
package com.zenriro.pieparent.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class PracticeLog implements Parcelable
{

    /**
     * Boxed, so a missing key leaves it null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private Integer id;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("startTime")
    private String startTime;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("subjectName")
    private String subjectName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("chapterName")
    private String chapterName;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("practiceId")
    private String practiceId;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("chapterImagePath")
    private String chapterImagePath;
    public final static Parcelable.Creator<PracticeLog> CREATOR = new Parcelable.Creator<PracticeLog>() {


        @SuppressWarnings({
                "unchecked"
        })
        public PracticeLog createFromParcel(Parcel in) {
            return new PracticeLog(in);
        }

        public PracticeLog[] newArray(int size) {
            return (new PracticeLog[size]);
        }

    }
            ;

    /**
     * Reads in the order writeToParcel writes, with the practice id before the image path;
     * AssessmentLog puts its image path first, so the two layouts are not interchangeable.
     */
    protected PracticeLog(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.startTime = ((String) in.readValue((String.class.getClassLoader())));
        this.subjectName = ((String) in.readValue((String.class.getClassLoader())));
        this.chapterName = ((String) in.readValue((String.class.getClassLoader())));
        this.practiceId = ((String) in.readValue((String.class.getClassLoader())));
        this.chapterImagePath = ((String) in.readValue((String.class.getClassLoader())));
    }

    public PracticeLog() {
    }

    public String getChapterImagePath() {
        return chapterImagePath;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getPracticeId() {
        return practiceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Values carry type tags, so null fields come back null; changing this order needs the same
     * change in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(startTime);
        dest.writeValue(subjectName);
        dest.writeValue(chapterName);
        dest.writeValue(practiceId);
        dest.writeValue(chapterImagePath);
    }

}
