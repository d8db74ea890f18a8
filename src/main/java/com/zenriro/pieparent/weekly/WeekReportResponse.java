/*
 * Wraps a status code, a WeekDays payload and an error of unfixed type, as Gson decodes them, and
 * carries the nested week data through a Parcel.
 */
package com.zenriro.pieparent.weekly;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeekReportResponse implements Parcelable {

  @Expose
  @SerializedName("status")
  private Integer status;
  @Expose
  @SerializedName("data")
  private WeekDays data;
  @Expose
  @SerializedName("error")
  private Object error;
  public final static Creator<WeekReportResponse> CREATOR = new Creator<WeekReportResponse>() {


    @SuppressWarnings({
      "unchecked"
    })
    public WeekReportResponse createFromParcel(Parcel in) {
      return new WeekReportResponse(in);
    }

    public WeekReportResponse[] newArray(int size) {
      return (new WeekReportResponse[size]);
    }

  };

  /**
   * readValue finds the WeekDays CREATOR from the class name that writeValue stored, and that
   * CREATOR in turn reads the seven day lists, so this one call rebuilds the whole week; status
   * comes first and error last to match writeToParcel.
   */
  protected WeekReportResponse(Parcel in) {
    this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.data = ((WeekDays) in.readValue((WeekDays.class.getClassLoader())));
    this.error = in.readValue((Object.class.getClassLoader()));
  }

  public WeekReportResponse() {
  }

  public WeekDays getData() {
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
    dest.writeValue(data);
    dest.writeValue(error);
  }

}
