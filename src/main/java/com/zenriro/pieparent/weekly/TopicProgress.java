/*
 * Pairs a topic name with an integer progress value decoded by Gson, and writes both to a Parcel
 * so that lists of them can travel inside WeekDays.
 */
package com.zenriro.pieparent.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicProgress implements Parcelable {

  @Expose
  @SerializedName("topicName")
  private String topicName;
  @Expose
  @SerializedName("progress")
  private Integer progress;
  public final static Creator<TopicProgress> CREATOR = new Creator<TopicProgress>() {


    @SuppressWarnings({
      "unchecked"
    })
    public TopicProgress createFromParcel(Parcel in) {
      return new TopicProgress(in);
    }

    public TopicProgress[] newArray(int size) {
      return (new TopicProgress[size]);
    }

  };

  /**
   * The name is read before the progress because writeToParcel writes it first; a null progress
   * from the JSON comes back as null, not zero.
   */
  protected TopicProgress(Parcel in) {
    this.topicName = ((String) in.readValue((String.class.getClassLoader())));
    this.progress = ((Integer) in.readValue((Integer.class.getClassLoader())));
  }

  public TopicProgress() {
  }

  public Integer getProgress() {
    return progress;
  }

  public String getTopicName() {
    return topicName;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(topicName);
    dest.writeValue(progress);
  }

}
