/*
 * Holds the two lists of activity logs a reply carries, assessment logs and practice logs, as Gson
 * reads them from their JSON keys. It can travel in a Parcel, where the assessment list is written
 * first and read back first.
 */
package com.zenriro.pieparent.model.activity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogs implements Parcelable
{

    /**
     * The key keeps the spelling the server sends; the Java name may differ, but the annotation
     * value must not change.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("assesmentActivityLogs")
    private List<AssessmentLog> assessmentActivityLogs = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("practiceActivityLogs")
    private List<PracticeLog> practiceActivityLogs = null;
    public final static Parcelable.Creator<ActivityLogs> CREATOR = new Parcelable.Creator<ActivityLogs>() {


        @SuppressWarnings({
                "unchecked"
        })
        public ActivityLogs createFromParcel(Parcel in) {
            return new ActivityLogs(in);
        }

        public ActivityLogs[] newArray(int size) {
            return (new ActivityLogs[size]);
        }

    }
            ;

    /**
     * Fresh lists are made before reading, so lists rebuilt from a Parcel are never null, while a
     * Gson-built object keeps null for a missing key.
     */
    protected ActivityLogs(Parcel in) {
        this.assessmentActivityLogs = new ArrayList<>();
        in.readList(this.assessmentActivityLogs, (AssessmentLog.class.getClassLoader()));
        this.practiceActivityLogs = new ArrayList<>();
        in.readList(this.practiceActivityLogs, (PracticeLog.class.getClassLoader()));
    }

    public ActivityLogs() {
    }

    public List<AssessmentLog> getAssessmentActivityLogs() {
        return assessmentActivityLogs;
    }

    public List<PracticeLog> getPracticeActivityLogs() {
        return practiceActivityLogs;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(assessmentActivityLogs);
        dest.writeList(practiceActivityLogs);
    }

}
