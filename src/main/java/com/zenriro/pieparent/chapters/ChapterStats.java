/*
 * Describes one chapter's question tally (correct, incorrect, total) and an accuracy figure, as
 * Gson fills them from the named JSON keys, and carries them across Android components through a
 * Parcel. The Parcel constructor reads the six fields in exactly the order writeToParcel writes
 * them; adding or reordering a field in one place without the other shifts every later value into
 * the wrong field or fails a cast.
 */
package com.zenriro.pieparent.chapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterStats implements Parcelable {

  @Expose
  @SerializedName("chapterId")
  private Integer chapterId;
  @Expose
  @SerializedName("chapterName")
  private String chapterName;
  @Expose
  @SerializedName("noOfCorrectQ")
  private Integer noOfCorrectQ;
  @Expose
  @SerializedName("noOfIncorrectQ")
  private Integer noOfIncorrectQ;
  @Expose
  @SerializedName("totalQ")
  private Integer totalQ;
  @Expose
  @SerializedName("accuracy")
  private Float accuracy;
  public final static Creator<ChapterStats> CREATOR = new Creator<ChapterStats>() {


    @SuppressWarnings({
      "unchecked"
    })
    public ChapterStats createFromParcel(Parcel in) {
      return new ChapterStats(in);
    }

    public ChapterStats[] newArray(int size) {
      return (new ChapterStats[size]);
    }

  };

  /**
   * Each readValue returns null when null was written, so a field missing from the JSON stays null
   * after a round trip rather than turning into zero.
   */
  protected ChapterStats(Parcel in) {
    this.chapterId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.chapterName = ((String) in.readValue((String.class.getClassLoader())));
    this.noOfCorrectQ = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.noOfIncorrectQ = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.totalQ = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.accuracy = ((Float) in.readValue((Float.class.getClassLoader())));
  }

  public ChapterStats() {
  }

  public Float getAccuracy() {
    return accuracy;
  }

  public Integer getChapterId() {
    return chapterId;
  }

  public String getChapterName() {
    return chapterName;
  }

  public Integer getNoOfCorrectQ() {
    return noOfCorrectQ;
  }

  public Integer getNoOfIncorrectQ() {
    return noOfIncorrectQ;
  }

  public Integer getTotalQ() {
    return totalQ;
  }

  /**
   * Zero means the written contents hold no file descriptors.
   */
  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(chapterId);
    dest.writeValue(chapterName);
    dest.writeValue(noOfCorrectQ);
    dest.writeValue(noOfIncorrectQ);
    dest.writeValue(totalQ);
    dest.writeValue(accuracy);
  }

}
