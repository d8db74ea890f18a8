/*
 * Wraps a status code, a list of SubjectChapter entries and an error of unfixed type, as Gson maps
 * them from JSON, and passes them through a Parcel in the order status, list, error.
 */
package com.zenriro.pieparent.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectResponse implements Parcelable {

  @Expose
  @SerializedName("status")
  private Integer status;
  @Expose
  @SerializedName("data")
  private List<SubjectChapter> data = null;
  /**
   * Typed as Object, so any JSON shape under the error key decodes without a type mismatch.
   */
  @Expose
  @SerializedName("error")
  private Object error;
  public final static Creator<SubjectResponse> CREATOR = new Creator<SubjectResponse>() {


    @SuppressWarnings({
      "unchecked"
    })
    public SubjectResponse createFromParcel(Parcel in) {
      return new SubjectResponse(in);
    }

    public SubjectResponse[] newArray(int size) {
      return (new SubjectResponse[size]);
    }

  };

  protected SubjectResponse(Parcel in) {
    this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    // readArrayList rebuilds each SubjectChapter via its CREATOR and returns null when a null list
    // was written, so getData can return null.
    this.data = in.readArrayList((SubjectChapter.class.getClassLoader()));
    this.error = in.readValue((Object.class.getClassLoader()));
  }

  public SubjectResponse() {
  }

  public List<SubjectChapter> getData() {
    return data;
  }


  public Integer getStatus() {
    return status;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(status);
    dest.writeList(data);
    dest.writeValue(error);
  }

}
