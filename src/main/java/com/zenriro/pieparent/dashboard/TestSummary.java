/*
 * Holds a subject's test summary as Gson reads it from JSON: a subject name, chapter name, chapter
 * image and date string. It parcels the four values in the same order the parcel constructor reads
 * them.
 */
package com.zenriro.pieparent.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestSummary implements Parcelable
{

    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    /**
     * Typed Object, so it keeps whatever Gson builds for the JSON value, such as null, a string, a
     * number or a map; writeValue can only marshal types Parcel knows and throws a
     * RuntimeException for any other type.
     */
    @SerializedName("chapterImage")
    @Expose
    private Object chapterImage;
    @SerializedName("chapterName")
    @Expose
    private String chapterName;
    @SerializedName("date")
    @Expose
    private String date;
    public final static Parcelable.Creator<TestSummary> CREATOR = new Creator<TestSummary>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TestSummary createFromParcel(Parcel in) {
            return new TestSummary(in);
        }

        public TestSummary[] newArray(int size) {
            return (new TestSummary[size]);
        }

    }
            ;

    protected TestSummary(Parcel in) {
        this.subjectName = ((String) in.readValue((String.class.getClassLoader())));
        this.chapterImage = in.readValue((Object.class.getClassLoader()));
        this.chapterName = ((String) in.readValue((String.class.getClassLoader())));
        this.date = ((String) in.readValue((String.class.getClassLoader())));
    }

    public TestSummary() {
    }


    public String getChapterName() {
        return chapterName;
    }

    /**
     * The date is kept as the raw string from the JSON; nothing here parses it.
     */
    public String getDate() {
        return date;
    }

    public Object getChapterImage() {
        return chapterImage;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(subjectName);
        dest.writeValue(chapterImage);
        dest.writeValue(chapterName);
        dest.writeValue(date);
    }

}
