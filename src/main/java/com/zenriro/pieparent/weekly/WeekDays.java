/*
 * Maps each weekday abbreviation key in the JSON ("Mon" to "Sun") to a list of TopicProgress
 * entries, one field per day, and moves the seven lists through a Parcel. The Parcel order is not
 * calendar order: writeToParcel writes Thursday, Tuesday, Wednesday, Saturday, Friday, Sunday,
 * then Monday, and the constructor reads them in that same order, which is what keeps each list
 * with its day.
 */
package com.zenriro.pieparent.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeekDays implements Parcelable {

  /**
   * A day missing from the JSON keeps its list null, and its getter returns that null.
   */
  @Expose
  @SerializedName("Mon")
  private List<TopicProgress> monday = null;
  @Expose
  @SerializedName("Tue")
  private List<TopicProgress> tuesday = null;
  @Expose
  @SerializedName("Wed")
  private List<TopicProgress> wednesday = null;
  @Expose
  @SerializedName("Thu")
  private List<TopicProgress> thursday = null;
  @Expose
  @SerializedName("Fri")
  private List<TopicProgress> friday = null;
  @Expose
  @SerializedName("Sat")
  private List<TopicProgress> saturday = null;
  @Expose
  @SerializedName("Sun")
  private List<TopicProgress> sunday = null;
  public final static Creator<WeekDays> CREATOR = new Creator<WeekDays>() {


    @SuppressWarnings({
      "unchecked"
    })
    public WeekDays createFromParcel(Parcel in) {
      return new WeekDays(in);
    }

    public WeekDays[] newArray(int size) {
      return (new WeekDays[size]);
    }

  };

  /**
   * Reordering any line here without the matching line in writeToParcel would hand one day's list
   * to another; for example, swapping the first two reads would put Thursday's topics under
   * Tuesday.
   */
  protected WeekDays(Parcel in) {
    this.thursday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.tuesday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.wednesday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.saturday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.friday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.sunday = in.readArrayList((TopicProgress.class.getClassLoader()));
    this.monday = in.readArrayList((TopicProgress.class.getClassLoader()));
  }

  public WeekDays() {
  }

  public List<TopicProgress> getFriday() {
    return friday;
  }

  public List<TopicProgress> getMonday() {
    return monday;
  }

  public List<TopicProgress> getSaturday() {
    return saturday;
  }

  public List<TopicProgress> getSunday() {
    return sunday;
  }

  public List<TopicProgress> getThursday() {
    return thursday;
  }

  public List<TopicProgress> getTuesday() {
    return tuesday;
  }

  public List<TopicProgress> getWednesday() {
    return wednesday;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(thursday);
    dest.writeList(tuesday);
    dest.writeList(wednesday);
    dest.writeList(saturday);
    dest.writeList(friday);
    dest.writeList(sunday);
    dest.writeList(monday);
  }

}
