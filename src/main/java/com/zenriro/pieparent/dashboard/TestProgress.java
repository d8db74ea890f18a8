/*
 * Carries per-subject test counts that Gson reads from the JSON keys incorrectP, correctP,
 * noCorrect, noIncorrect and noAttempted. All five are parceled as boxed Integers in one fixed
 * order shared by writeToParcel and the parcel constructor.
 */
package com.zenriro.pieparent.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TestProgress implements Parcelable
{

    /**
     * The Java names differ from the JSON keys, and only these annotations set the mapping, so a
     * field can be renamed without touching the JSON, but the key strings must match the keys in
     * the JSON.
     */
    @SerializedName("incorrectP")
    @Expose
    private Integer incorrectCount;
    @SerializedName("correctP")
    @Expose
    private Integer correctCount;
    @SerializedName("noCorrect")
    @Expose
    private Integer noCorrectCount;
    @SerializedName("noIncorrect")
    @Expose
    private Integer noIncorrectCount;
    @SerializedName("noAttempted")
    @Expose
    private Integer noAttemptedCount;
    public final static Parcelable.Creator<TestProgress> CREATOR = new Creator<TestProgress>() {


        @SuppressWarnings({
                "unchecked"
        })
        public TestProgress createFromParcel(Parcel in) {
            return new TestProgress(in);
        }

        public TestProgress[] newArray(int size) {
            return (new TestProgress[size]);
        }

    }
            ;

    /**
     * Each readValue returns an Integer or null, matching what writeValue stored, so a count
     * missing from the JSON stays null rather than becoming zero.
     */
    protected TestProgress(Parcel in) {
        this.incorrectCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.correctCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.noCorrectCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.noIncorrectCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.noAttemptedCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
    }

    public TestProgress() {
    }


    /**
     * Getters return boxed values; unboxing a null count, as in int n = getCorrectCount(), throws
     * NullPointerException.
     */
    public Integer getCorrectCount() {
        return correctCount;
    }

    public Integer getIncorrectCount() {
        return incorrectCount;
    }

    public Integer getNoAttemptedCount() {
        return noAttemptedCount;
    }

    public Integer getNoCorrectCount() {
        return noCorrectCount;
    }

    public Integer getNoIncorrectCount() {
        return noIncorrectCount;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(incorrectCount);
        dest.writeValue(correctCount);
        dest.writeValue(noCorrectCount);
        dest.writeValue(noIncorrectCount);
        dest.writeValue(noAttemptedCount);
    }

}
