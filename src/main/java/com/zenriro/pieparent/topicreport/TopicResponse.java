/*
 * Wraps a status code, a TopicData payload and an error text, as Gson maps them from the JSON
 * response, and passes the whole nested tree through a Parcel.
 */
package com.zenriro.pieparent.topicreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicResponse implements Parcelable {

  @Expose
  @SerializedName("status")
  private Integer status;
  @Expose
  @SerializedName("data")
  private TopicData data;
  @Expose
  @SerializedName("error")
  private String error;
  public final static Creator<TopicResponse> CREATOR = new Creator<TopicResponse>() {


    @SuppressWarnings({
      "unchecked"
    })
    public TopicResponse createFromParcel(Parcel in) {
      return new TopicResponse(in);
    }

    public TopicResponse[] newArray(int size) {
      return (new TopicResponse[size]);
    }

  };

  /**
   * The nested TopicData is read with readValue, which reads the class name that writeValue stored
   * and then calls that class's CREATOR, so the class loader passed here must be able to load
   * TopicData.
   */
  protected TopicResponse(Parcel in) {
    this.status = ((Integer) in.readValue((Integer.class.getClassLoader())));
    this.data = ((TopicData) in.readValue((TopicData.class.getClassLoader())));
    this.error = ((String) in.readValue((String.class.getClassLoader())));
  }

  public TopicResponse() {
  }

  public TopicData getData() {
    return data;
  }

  public String getError() {
    return error;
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
