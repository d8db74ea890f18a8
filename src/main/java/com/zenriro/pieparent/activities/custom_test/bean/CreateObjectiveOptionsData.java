/*
 * Holds one answer option of an objective question as Gson maps it from JSON. It lets that option
 * travel inside an Android Parcel, either alone or nested in the options list of
 * CreateObjectiveQuestionsData. Unlike ObjectiveOptionsData, answer is a String here, and
 * explanation is carried as well.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateObjectiveOptionsData implements Parcelable
{
    @Expose
    @SerializedName("explanation")
    public String explanation;

    @Expose
    @SerializedName("answer")
    public String answer;

    @Expose
    @SerializedName("option")
    public String option;

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("imageFile")
    public String imageFile;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, option, answer,
     * imageFile, explanation. A Parcel keeps no field names, so moving a line on either side
     * shifts every later value into the wrong field.
     */
    protected CreateObjectiveOptionsData(Parcel in)
    {
        // id is written as a value, so a null id comes back null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        option = in.readString();
        answer = in.readString();
        imageFile = in.readString();
        explanation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue carries a null id (an option the JSON gave without one) as well.
        dest.writeValue(id);
        dest.writeString(option);
        dest.writeString(answer);
        dest.writeString(imageFile);
        dest.writeString(explanation);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Android rebuilds instances through this static field, which must be named CREATOR.
     * createTypedArrayList in CreateObjectiveQuestionsData calls it once for each option.
     */
    public static final Creator<CreateObjectiveOptionsData> CREATOR = new Creator<CreateObjectiveOptionsData>()
    {
        @Override
        public CreateObjectiveOptionsData createFromParcel(Parcel in)
        {
            return new CreateObjectiveOptionsData(in);
        }

        @Override
        public CreateObjectiveOptionsData[] newArray(int size)
        {
            return new CreateObjectiveOptionsData[size];
        }
    };
}
