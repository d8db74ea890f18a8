/*
 * Groups topic scores into five lists that Gson fills from the JSON keys "1" to "5", and writes
 * them to and reads them from a Parcel so the grouping can travel between Android components.
 */
package com.zenriro.pieparent.topicreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicData implements Parcelable {

  /**
   * Any key absent from the JSON leaves its list null, and the getters return that null as it is.
   */
  @Expose
  @SerializedName("1")
  private List<TopicScore> group1 = null;
  @Expose
  @SerializedName("2")
  private List<TopicScore> group2 = null;
  @Expose
  @SerializedName("3")
  private List<TopicScore> group3 = null;
  @Expose
  @SerializedName("4")
  private List<TopicScore> group4 = null;
  @Expose
  @SerializedName("5")
  private List<TopicScore> group5 = null;
  public final static Creator<TopicData> CREATOR = new Creator<TopicData>() {


    @SuppressWarnings({
      "unchecked"
    })
    public TopicData createFromParcel(Parcel in) {
      return new TopicData(in);
    }

    public TopicData[] newArray(int size) {
      return (new TopicData[size]);
    }

  };

  /**
   * The lists are read back in the same group1-to-group5 order that writeToParcel writes them;
   * readArrayList gives null for a list written as null, and otherwise rebuilds each TopicScore
   * through its CREATOR, found with the TopicScore class loader.
   */
  protected TopicData(Parcel in) {
    this.group1 = in.readArrayList((TopicScore.class.getClassLoader()));
    this.group2 = in.readArrayList((TopicScore.class.getClassLoader()));
    this.group3 = in.readArrayList((TopicScore.class.getClassLoader()));
    this.group4 = in.readArrayList((TopicScore.class.getClassLoader()));
    this.group5 = in.readArrayList((TopicScore.class.getClassLoader()));
  }

  public TopicData() {
  }

  public List<TopicScore> getGroup1() {
    return group1;
  }

  public List<TopicScore> getGroup2() {
    return group2;
  }

  public List<TopicScore> getGroup3() {
    return group3;
  }

  public List<TopicScore> getGroup4() {
    return group4;
  }

  public List<TopicScore> getGroup5() {
    return group5;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(group1);
    dest.writeList(group2);
    dest.writeList(group3);
    dest.writeList(group4);
    dest.writeList(group5);
  }

}
