/*
 * Holds one chapter record that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move all eight fields in one fixed order, so the two must be
 * changed together.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Chapter2 implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("chapterBook")
    @Expose
    private String chapterBook;
    @SerializedName("have3dVideo")
    @Expose
    private String have3dVideo;
    @SerializedName("pointsToRememberBook")
    @Expose
    private String pointsToRememberBook;
    @SerializedName("flashCard")
    @Expose
    private String flashCard;
    @SerializedName(" seq")
    @Expose
    private Integer seq;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }


    /**
     * Rebuilds a chapter by reading values in exactly the order writeToParcel wrote them. Because
     * readValue follows each value's type tag, a field that was null when written comes back null.
     */
    protected Chapter2(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.imagePath = (String) in.readValue(String.class.getClassLoader());
        this.chapterBook = (String) in.readValue(String.class.getClassLoader());
        this.have3dVideo = (String) in.readValue(String.class.getClassLoader());
        this.pointsToRememberBook = (String) in.readValue(String.class.getClassLoader());
        this.flashCard = (String) in.readValue(String.class.getClassLoader());
        this.seq = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Parcelable requires this field, and Android looks it up by name to recreate chapters,
     * including those inside lists read with readList.
     */
    public static final Creator<Chapter2> CREATOR = new Creator<Chapter2>() {
        @Override
        public Chapter2 createFromParcel(Parcel source) {
            return new Chapter2(source);
        }

        @Override
        public Chapter2[] newArray(int size) {
            return new Chapter2[size];
        }
    };

    /**
     * Gson and callers that fill a chapter through the setters start from this empty instance.
     */
    public Chapter2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeInt or writeString so that nulls survive the round
        // trip. A new field must be added here and in the Parcel constructor at the same position.
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.imagePath);
        dest.writeValue(this.chapterBook);
        dest.writeValue(this.have3dVideo);
        dest.writeValue(this.pointsToRememberBook);
        dest.writeValue(this.flashCard);
        dest.writeValue(this.seq);
    }
}
