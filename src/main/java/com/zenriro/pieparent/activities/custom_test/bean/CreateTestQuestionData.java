/*
 * Wraps a reply whose data array holds CreateObjectiveQuestionsData questions, beside a status and
 * untyped error and msg, as Gson reads it. It can also be written to and rebuilt from a Parcel.
 * Both directions keep the order status, question list, error, msg, so a change to one side must
 * be made to the other. The no-argument constructor leaves every field null.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateTestQuestionData implements Parcelable
{
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private ArrayList<CreateObjectiveQuestionsData> questionList = null;
    @Expose
    @SerializedName("error")
    private Object error;
    @Expose
    @SerializedName("msg")
    private Object msg;

    protected CreateTestQuestionData(Parcel in)
    {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // A fresh list is needed because readList only appends to the list it is given. When a
        // null list was written, this step yields an empty list rather than null.
        questionList = new ArrayList<>();
        // Each element was written by writeValue as a Parcelable together with its class name. The
        // class loader passed here must be able to load CreateObjectiveQuestionsData to find its
        // CREATOR.
        in.readList(questionList, CreateObjectiveQuestionsData.class.getClassLoader());
        error = in.readValue(Object.class.getClassLoader());
        msg = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<CreateTestQuestionData> CREATOR = new Creator<CreateTestQuestionData>()
    {
        @Override
        public CreateTestQuestionData createFromParcel(Parcel in)
        {
            return new CreateTestQuestionData(in);
        }

        @Override
        public CreateTestQuestionData[] newArray(int size)
        {
            return new CreateTestQuestionData[size];
        }
    };

    public ArrayList<CreateObjectiveQuestionsData> getData() {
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

    public void setData(ArrayList<CreateObjectiveQuestionsData> questionList) {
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
        // writeList writes the element count followed by each question through its own
        // writeToParcel.
        dest.writeList(questionList);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

    public CreateTestQuestionData() {}
}
