package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Option row of an objective question, filled by Gson from JSON and passed between components as a
 * Parcelable.
 */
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

    protected CreateObjectiveOptionsData(Parcel in)
    {
        // id is an Integer unboxed to int here, so a null id can't be carried through the parcel.
        id = in.readInt();
        option = in.readString();
        answer = in.readString();
        imageFile = in.readString();
        explanation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Unboxing id throws NullPointerException when id is null, so it must be set before
        // parcelling.
        dest.writeInt(id);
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
