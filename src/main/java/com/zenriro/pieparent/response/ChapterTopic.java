/*
 * Holds one chapter topic's name, image and answer counts as Gson fills them from JSON, exposed
 * through getters only. The Parcelable methods copy all six fields in one fixed order, and the
 * Parcel constructor reads them back exactly as writeToParcel writes them.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterTopic implements Parcelable {

    @SerializedName("chapterTopicName")
    @Expose
    private String chapterTopicName;
    @SerializedName("chapterTopicImage")
    @Expose
    private String chapterTopicImage;
    @SerializedName("totalCorrect")
    @Expose
    private Integer totalCorrect;
    @SerializedName("totalIncorrect")
    @Expose
    private Integer totalIncorrect;
    @SerializedName("totalSkipped")
    @Expose
    private Integer totalSkipped;
    @SerializedName("accuracy")
    @Expose
    private Integer accuracy;

    public Integer getAccuracy() {
        return accuracy;
    }

    public String getChapterTopicImage() {
        return chapterTopicImage;
    }

    public String getChapterTopicName() {
        return chapterTopicName;
    }

    public Integer getTotalCorrect() {
        return totalCorrect;
    }

    public Integer getTotalIncorrect() {
        return totalIncorrect;
    }

    public Integer getTotalSkipped() {
        return totalSkipped;
    }


    /**
     * Reads the six values in writeToParcel's order. Swapping two lines of the same type, such as
     * totalCorrect and totalIncorrect, would not fail but would silently exchange their values.
     * Putting a String slot onto an Integer field fails at the cast.
     */
    protected ChapterTopic(Parcel in) {
        this.chapterTopicName = (String) in.readValue(String.class.getClassLoader());
        this.chapterTopicImage = (String) in.readValue(String.class.getClassLoader());
        this.totalCorrect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalIncorrect = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalSkipped = (Integer) in.readValue(Integer.class.getClassLoader());
        this.accuracy = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name when a ChapterTopic is unpacked, either alone or as an
     * element of ChapterTopicListResponse's list.
     */
    public static final Parcelable.Creator<ChapterTopic> CREATOR = new Parcelable.Creator<ChapterTopic>() {
        @Override
        public ChapterTopic createFromParcel(Parcel source) {
            return new ChapterTopic(source);
        }

        @Override
        public ChapterTopic[] newArray(int size) {
            return new ChapterTopic[size];
        }
    };

    public ChapterTopic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed value is written with a type tag, so null counts stay null after unparcelling
        // rather than turning into 0.
        dest.writeValue(this.chapterTopicName);
        dest.writeValue(this.chapterTopicImage);
        dest.writeValue(this.totalCorrect);
        dest.writeValue(this.totalIncorrect);
        dest.writeValue(this.totalSkipped);
        dest.writeValue(this.accuracy);
    }
}
