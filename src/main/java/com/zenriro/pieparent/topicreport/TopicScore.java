/*
 * Carries one topic's entry (a date text, a name, an identifier and an integer accuracy) as Gson
 * decodes it; all four fields go through the Parcel, while the getters expose only the name and
 * the accuracy.
 */
package com.zenriro.pieparent.topicreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicScore implements Parcelable {

  @Expose
  @SerializedName("date")
  private String date;
  @Expose
  @SerializedName("chapterTopicName")
  private String chapterTopicName;
  @Expose
  @SerializedName("chapterTopicId")
  private Float chapterTopicId;
  @Expose
  @SerializedName("accuracy")
  private Integer accuracy;
  public final static Creator<TopicScore> CREATOR = new Creator<TopicScore>() {


    @SuppressWarnings({
      "unchecked"
    })
    public TopicScore createFromParcel(Parcel in) {
      return new TopicScore(in);
    }

    public TopicScore[] newArray(int size) {
      return (new TopicScore[size]);
    }

  };

  /**
   * Reads the fields in the order writeToParcel writes them: date, name, identifier, accuracy. A
   * mismatch either swaps two values of the same type, such as the two strings, or fails a cast.
   */
  protected TopicScore(Parcel in) {
    this.date = ((String) in.readValue((String.class.getClassLoader())));
    this.chapterTopicName = ((String) in.readValue((String.class.getClassLoader())));
    this.chapterTopicId = ((Float) in.readValue((Float.class.getClassLoader())));
    this.accuracy = ((Integer) in.readValue((Integer.class.getClassLoader())));
  }

  public TopicScore() {
  }

  public Integer getAccuracy() {
    return this.accuracy;
  }

  public String getChapterTopicName() {
    return this.chapterTopicName;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(date);
    dest.writeValue(chapterTopicName);
    dest.writeValue(chapterTopicId);
    dest.writeValue(accuracy);
  }

}
