/*
 * One assessment entry in an activity log: a numeric id, a start time as text, subject and chapter
 * names, a chapter image path and an assessment id, mapped by Gson from JSON keys. It travels in a
 * Parcel as six values whose order writeToParcel and the Parcel constructor share. The id has no
 * getter, so other code can reach only the five text fields.
 */
package com.zenriro.pieparent.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class AssessmentLog implements Parcelable
{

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
    @com.google.gson.annotations.SerializedName("chapterImagePath")
    private String chapterImagePath;
    /**
     * The Java name differs from the JSON key, which keeps the server's spelling.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("assesmentId")
    private String assessmentId;
    public final static Parcelable.Creator<AssessmentLog> CREATOR = new Parcelable.Creator<AssessmentLog>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AssessmentLog createFromParcel(Parcel in) {
            return new AssessmentLog(in);
        }

        public AssessmentLog[] newArray(int size) {
            return (new AssessmentLog[size]);
        }

    }
            ;

    /**
     * Reads id, start time, subject, chapter, image path and assessment id, the exact order
     * writeToParcel uses; reordering one side alone shifts values into the wrong fields.
     */
    protected AssessmentLog(Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.startTime = ((String) in.readValue((String.class.getClassLoader())));
        this.subjectName = ((String) in.readValue((String.class.getClassLoader())));
        this.chapterName = ((String) in.readValue((String.class.getClassLoader())));
        this.chapterImagePath = ((String) in.readValue((String.class.getClassLoader())));
        this.assessmentId = ((String) in.readValue((String.class.getClassLoader())));
    }

    public AssessmentLog() {
    }

    public String getAssessmentId() {
        return assessmentId;
    }

    public String getChapterImagePath() {
        return chapterImagePath;
    }

    public String getChapterName() {
        return chapterName;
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
     * Each value is written with its type tag, so a null field comes back as null after the round
     * trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(startTime);
        dest.writeValue(subjectName);
        dest.writeValue(chapterName);
        dest.writeValue(chapterImagePath);
        dest.writeValue(assessmentId);
    }

}
