/*
 * Holds the dashboard payload that Gson fills from JSON: a few profile strings, the per-subject
 * list and the avatar choices. It can also move between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must stay in step, field by field and in the same order,
 * because each readValue takes whatever the matching writeValue put next.
 */
package com.zenriro.pieparent.dashboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DashboardInfo implements Parcelable
{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("schoolClass")
    @Expose
    private String schoolClass;
    @SerializedName("board")
    @Expose
    private String board;
    /**
     * Stays null when the JSON has no dashboardSubjects key, so callers of getDashboardSubjects
     * must handle null; after a parcel round trip it is never null, because the parcel constructor
     * starts from an empty list.
     */
    @SerializedName("dashboardSubjects")
    @Expose
    private List<DashboardSubject> dashboardSubjects = null;
    /** The avatars a parent can pick (SplashActivity.avatarList); not parceled. */
    @SerializedName("avatars")
    @Expose
    private List<com.zenriro.pieparent.bean.Avatar> avatars = new ArrayList<>();

    /**
     * Android looks up this public static CREATOR to rebuild instances, and it passes the parcel
     * to the protected constructor.
     */
    public final static Parcelable.Creator<DashboardInfo> CREATOR = new Creator<DashboardInfo>() {


        @SuppressWarnings({
                "unchecked"
        })
        public DashboardInfo createFromParcel(Parcel in) {
            return new DashboardInfo(in);
        }

        public DashboardInfo[] newArray(int size) {
            return (new DashboardInfo[size]);
        }

    }
            ;

    protected DashboardInfo(Parcel in) {
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        // Reads countryCode before mobile, unlike the declaration order, because writeToParcel
        // writes them in that order.
        this.countryCode = ((String) in.readValue((String.class.getClassLoader())));
        this.mobile = ((String) in.readValue((String.class.getClassLoader())));
        this.schoolClass = ((String) in.readValue((String.class.getClassLoader())));
        this.board = ((String) in.readValue((String.class.getClassLoader())));
        // readList adds into an existing list
        this.dashboardSubjects = new ArrayList<>();
        in.readList(this.dashboardSubjects, (DashboardSubject.class.getClassLoader()));
    }

    public DashboardInfo() {
    }


    public List<DashboardSubject> getDashboardSubjects() {
        return dashboardSubjects;
    }

    /**
     * Starts as the empty list from the field initializer; the parcel constructor never sets it
     * and there is no setter, so an unparceled copy returns that empty list.
     */
    public List<com.zenriro.pieparent.bean.Avatar> getAvatars() {
        return avatars;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(countryCode);
        dest.writeValue(mobile);
        dest.writeValue(schoolClass);
        dest.writeValue(board);
        // writeList writes a length (-1 for a null list) and then each DashboardSubject through
        // writeValue; readList in the constructor reverses this, and a -1 adds nothing.
        dest.writeList(dashboardSubjects);
    }

}
