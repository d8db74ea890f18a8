/*
 * Describes one dashboard subject from JSON: its name, id and image, plus the nested TestSummary
 * and TestProgress. It parcels these so a list of subjects can be passed across Android
 * components. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * which differs from the declaration order.
 */
package com.zenriro.pieparent.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardSubject implements Parcelable {


    @SerializedName("subjectName")
    @Expose
    private String subjectName;
    @SerializedName("subjectId")
    @Expose
    private Integer subjectId;
    @SerializedName("subjectImage")
    @Expose
    private String subjectImage;

    private boolean selected = false;

    @SerializedName("testSummary")
    @Expose
    private TestSummary testSummary;
    @SerializedName("testProgress")
    @Expose
    private TestProgress testProgress;
    public final static Creator<DashboardSubject> CREATOR = new Creator<DashboardSubject>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardSubject createFromParcel(Parcel in) {
            return new DashboardSubject(in);
        }

        public DashboardSubject[] newArray(int size) {
            return (new DashboardSubject[size]);
        }

    }
            ;

    protected DashboardSubject(Parcel in) {
        this.subjectName = ((String) in.readValue((String.class.getClassLoader())));
        this.subjectImage = ((String) in.readValue((String.class.getClassLoader())));
        this.subjectId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // The nested classes' loaders let readValue find TestSummary.CREATOR and
        // TestProgress.CREATOR; either value may be null if the JSON lacks it.
        this.testSummary = ((TestSummary) in.readValue((TestSummary.class.getClassLoader())));
        this.testProgress = ((TestProgress) in.readValue((TestProgress.class.getClassLoader())));
    }

    public DashboardSubject() {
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

    public TestProgress getTestProgress() {
        return testProgress;
    }

    public TestSummary getTestSummary() {
        return testSummary;

    }


    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read at the same position in the constructor, or every
     * later value is read into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(subjectName);
        dest.writeValue(subjectImage);
        dest.writeValue(subjectId);
        dest.writeValue(testSummary);
        dest.writeValue(testProgress);
    }

}
