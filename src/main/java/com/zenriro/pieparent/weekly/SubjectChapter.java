/*
 * Holds one chapter entry for a subject (subject name, image text, chapter name, numeric id and a
 * date of unfixed type) as Gson decodes it, and sends all five fields through a Parcel.
 */
package com.zenriro.pieparent.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubjectChapter implements Parcelable {

  @Expose
  @SerializedName("subjectName")
  private String subjectName;
  @Expose
  @SerializedName("chapterImage")
  private String chapterImage;
  @Expose
  @SerializedName("chapterName")
  private String chapterName;
  @Expose
  @SerializedName("chapterId")
  private Integer chapterId;
  /**
   * Declared as Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a
   * number becomes a Double, and a JSON null stays null.
   */
  @Expose
  @SerializedName("date")
  private Object date;
  public final static Creator<SubjectChapter> CREATOR = new Creator<SubjectChapter>() {


    @SuppressWarnings({
      "unchecked"
    })
    public SubjectChapter createFromParcel(Parcel in) {
      return new SubjectChapter(in);
    }

    public SubjectChapter[] newArray(int size) {
      return (new SubjectChapter[size]);
    }

  };

  protected SubjectChapter(Parcel in) {
    this.subjectName = ((String) in.readValue((String.class.getClassLoader())));
    this.chapterImage = ((String) in.readValue((String.class.getClassLoader())));
    this.chapterName = ((String) in.readValue((String.class.getClassLoader())));
    this.chapterId = ((Integer) in.readValue((Integer.class.getClassLoader())));
    // The date is written last and so must be read last; readValue returns it as whatever type its
    // stored Parcel type tag names.
    this.date = in.readValue((Object.class.getClassLoader()));
  }

  public SubjectChapter() {
  }

  public Integer getChapterId() {
    return chapterId;
  }

  public String getChapterImage() {
    return chapterImage;
  }

  public String getChapterName() {
    return chapterName;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(subjectName);
    dest.writeValue(chapterImage);
    dest.writeValue(chapterName);
    dest.writeValue(chapterId);
    dest.writeValue(date);
  }

}
