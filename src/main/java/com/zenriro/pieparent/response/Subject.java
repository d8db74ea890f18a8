/*
 * Holds one subject's report card figures as Gson fills them from JSON: its id, name and image,
 * plus counts of chapters, chapter topics, videos and completed tests and videos, and a mastered
 * progress value. Instances arrive inside ReportCardData's list and can be parcelled alone or as
 * part of it. The Parcel constructor and writeToParcel cover all nine fields in one shared order,
 * which must stay matched when fields are added or moved.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject implements Parcelable {

    @SerializedName("subjectId")
    @Expose
    private Integer subjectId;
    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    @SerializedName("subjectImage")
    @Expose
    private String subjectImage;
    @SerializedName("masteredProgress")
    @Expose
    private Integer masteredProgress;
    @SerializedName("totalChapter")
    @Expose
    private Integer totalChapter;
    @SerializedName("noVideos")
    @Expose
    private Integer noVideos;
    @SerializedName("totalChapterTopic")
    @Expose
    private Integer totalChapterTopic;
    @SerializedName("totalTestCompleted")
    @Expose
    private Integer totalTestCompleted;
    @SerializedName("totalVideoCompleted")
    @Expose
    private Integer totalVideoCompleted;

    public Integer getMasteredProgress() {
        return masteredProgress;
    }

    public Integer getNoVideos() {
        return noVideos;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getSubjectImage() {
        return subjectImage;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public Integer getTotalTestCompleted() {
        return totalTestCompleted;
    }

    public Integer getTotalVideoCompleted() {
        return totalVideoCompleted;
    }


    /**
     * Reads the nine values in writeToParcel's order. Seven of them are Integer, so a misordered
     * pair of counts would load without error into the wrong fields. Putting a String slot on an
     * Integer field fails with a ClassCastException at the cast.
     */
    protected Subject(Parcel in) {
        this.subjectId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.subjectName = (String) in.readValue(String.class.getClassLoader());
        this.subjectImage = (String) in.readValue(String.class.getClassLoader());
        this.masteredProgress = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalChapter = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noVideos = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalChapterTopic = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalTestCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalVideoCompleted = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks this field up by name, including when ReportCardData reads its list with
     * Subject's class loader.
     */
    public static final Parcelable.Creator<Subject> CREATOR = new Parcelable.Creator<Subject>() {
        @Override
        public Subject createFromParcel(Parcel source) {
            return new Subject(source);
        }

        @Override
        public Subject[] newArray(int size) {
            return new Subject[size];
        }
    };

    public Subject() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed values go through writeValue so each null count stays null rather than becoming 0.
        // The order below is the one the Parcel constructor must follow.
        dest.writeValue(this.subjectId);
        dest.writeValue(this.subjectName);
        dest.writeValue(this.subjectImage);
        dest.writeValue(this.masteredProgress);
        dest.writeValue(this.totalChapter);
        dest.writeValue(this.noVideos);
        dest.writeValue(this.totalChapterTopic);
        dest.writeValue(this.totalTestCompleted);
        dest.writeValue(this.totalVideoCompleted);
    }
}
