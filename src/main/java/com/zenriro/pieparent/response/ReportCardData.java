/*
 * Holds the per-subject report entries that Gson reads from the "reportCards" key, and parcels
 * them as a single list.
 */
package com.zenriro.pieparent.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReportCardData implements Parcelable {

    @SerializedName("reportCards")
    @Expose
    private List<Subject> reportCards = null;

    public List<Subject> getReportCards() {
        return reportCards;
    }


    /**
     * A new list is made first because readList appends into the list passed in. Subject's class
     * loader lets each element be rebuilt through Subject.CREATOR. A list that was null when
     * written is read back empty.
     */
    protected ReportCardData(Parcel in) {
        this.reportCards = new ArrayList<Subject>();
        in.readList(this.reportCards, Subject.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReportCardData> CREATOR = new Parcelable.Creator<ReportCardData>() {
        @Override
        public ReportCardData createFromParcel(Parcel source) {
            return new ReportCardData(source);
        }

        @Override
        public ReportCardData[] newArray(int size) {
            return new ReportCardData[size];
        }
    };

    public ReportCardData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.reportCards);
    }
}
