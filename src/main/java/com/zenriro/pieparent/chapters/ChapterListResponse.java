/*
 * Holds a response envelope of a status code, a list of per-chapter statistics and an error text,
 * filled by Gson from the JSON keys named in the annotations, and lets Android pass it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the three
 * fields in the same order: status, list, error.
 */
package com.zenriro.pieparent.chapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChapterListResponse implements Parcelable {

  @Expose
  @SerializedName("status")
  private Integer status;
  @Expose
  @SerializedName("data")
  private List<ChapterStats> data = null;
  @Expose
  @SerializedName("error")
  private String error;
  /**
   * Android finds this through the public static CREATOR field when rebuilding the object from a
   * Parcel; newArray only allocates an array of null slots.
   */
  public final static Creator<ChapterListResponse> CREATOR = new Creator<ChapterListResponse>() {


    @SuppressWarnings({
      "unchecked"
    })
    public ChapterListResponse createFromParcel(Parcel in) {
      return new ChapterListResponse(in);
    }

    public ChapterListResponse[] newArray(int size) {
      return (new ChapterListResponse[size]);
    }

  };

  protected ChapterListResponse(Parcel in) {
    this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.data = in.readArrayList((ChapterStats.class.getClassLoader()));
    this.error = ((String) in.readValue((String.class.getClassLoader())));
  }

  public ChapterListResponse() {
  }

  public List<ChapterStats> getData() {
    return data;
  }

  public String getError() {
    return error;
  }

  public Integer getStatus() {
    return status;
  }

  public int describeContents() {
    return  0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(status);
    dest.writeList(data);
    dest.writeValue(error);
  }

}
