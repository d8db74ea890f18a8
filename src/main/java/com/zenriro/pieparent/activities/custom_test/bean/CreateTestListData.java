/*
 * Wraps a server reply whose data array holds CreateTestList entries, together with a status and
 * untyped error and msg values, as Gson reads it. The wrapper can also be written to a Parcel and
 * rebuilt from one. writeToParcel and the Parcel constructor must keep the order status, list,
 * error, msg. The no-argument constructor leaves every field null.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateTestListData implements Parcelable
{
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private ArrayList<CreateTestList> testList = null;
    @Expose
    @SerializedName("error")
    private Object error;
    @Expose
    @SerializedName("msg")
    private Object msg;

    protected CreateTestListData(Parcel in)
    {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList only appends into a list it is given, so a fresh list is made first. A list
        // written as null therefore reads back as this empty list, not as null.
        testList = new ArrayList<>();
        in.readList(testList, CreateTestList.class.getClassLoader());
        // error and msg are untyped, and writeValue only stores types Parcel knows. Gson fills an
        // Object field with a String, Double, Boolean, list, map or null, and writeValue handles
        // each of these.
        error = in.readValue(Object.class.getClassLoader());
        msg = in.readValue(Object.class.getClassLoader());
    }

    public static final Creator<CreateTestListData> CREATOR = new Creator<CreateTestListData>()
    {
        @Override
        public CreateTestListData createFromParcel(Parcel in)
        {
            return new CreateTestListData(in);
        }

        @Override
        public CreateTestListData[] newArray(int size)
        {
            return new CreateTestListData[size];
        }
    };

    public ArrayList<CreateTestList> getData() {
        return testList;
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

    public void setData(ArrayList<CreateTestList> testList) {
        this.testList = testList;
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
        // Each CreateTestList element is written through writeValue's Serializable path. The
        // constructor reads the elements back in this same position.
        dest.writeList(testList);
        dest.writeValue(error);
        dest.writeValue(msg);
    }

    public CreateTestListData() {}
}
