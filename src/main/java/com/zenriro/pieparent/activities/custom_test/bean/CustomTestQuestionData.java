/*
 * Wraps a reply whose data array holds ObjectiveQuestionsList entries, together with a status and
 * untyped error and msg, as Gson reads it. It can also pass through a Parcel. writeToParcel and
 * the Parcel constructor must keep the order status, list, error, msg. The no-argument constructor
 * leaves every field null until Gson or the setters fill it.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CustomTestQuestionData implements Parcelable
{
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private ArrayList<ObjectiveQuestionsList> questionList = null;
    @Expose
    @SerializedName("error")
    private Object error;
    @Expose
    @SerializedName("msg")
    private Object msg;

    protected CustomTestQuestionData(Parcel in)
    {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills the list it is handed rather than creating one, so an empty list is built
        // first. A list written as null comes back empty.
        questionList = new ArrayList<>();
        // The elements are Parcelables stored with their class names. This loader resolves
        // ObjectiveQuestionsList and, through its constructor, the nested ObjectiveQuestionsData.
        in.readList(questionList, ObjectiveQuestionsList.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
        // The read order for error and msg must match writeToParcel. Gson fills these with a
        // String, number, Boolean, list, map or null, all of which readValue can rebuild.
        msg = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<CustomTestQuestionData> CREATOR = new Creator<CustomTestQuestionData>()
    {
        @Override
        public CustomTestQuestionData createFromParcel(Parcel in)
        {
            return new CustomTestQuestionData(in);
        }

        @Override
        public CustomTestQuestionData[] newArray(int size)
        {
            return new CustomTestQuestionData[size];
        }
    };

    public ArrayList<ObjectiveQuestionsList> getData() {
        return questionList;
    }

    public Object getError() {
        return error;
    }

    public Object getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(ArrayList<ObjectiveQuestionsList> questionList) {
        this.questionList = questionList;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(status);
        dest.writeList(questionList);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

    public CustomTestQuestionData() {}
}
