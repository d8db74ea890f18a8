/*
 * Holds one option of an objective question, with a Boolean answer flag, as Gson maps it from
 * JSON, and lets it cross a Parcel. Each nullable boxed field is written as a marker byte,
 * followed by its value when one is present. The Parcel constructor reads the same markers in the
 * same order, so both sides must change together.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectiveOptionsData implements Parcelable {

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("option")
    public String option;

    @Expose
    @SerializedName("answer")
    public Boolean answer;

    @Expose
    @SerializedName("imageFile")
    public String imageFile;

    protected ObjectiveOptionsData(Parcel in) {
        // A marker byte of 0 means id was null and no int follows it. A marker of 1 means the next
        // int is the id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        option = in.readString();
        byte tmpAnswer = in.readByte();
        // This is a three-way byte: 0 is null, 1 is true and 2 is false. For example, a written
        // false arrives as 2, so tmpAnswer == 1 is false. A byte of 0 restores a null answer.
        answer = tmpAnswer == 0 ? null : tmpAnswer == 1;
        imageFile = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(option);
        // This nested ternary writes the answer byte. For example, Boolean.TRUE writes 1,
        // Boolean.FALSE writes 2 and null writes 0, which is the encoding the constructor decodes.
        dest.writeByte((byte) (answer == null ? 0 : answer ? 1 : 2));
        dest.writeString(imageFile);
    }

    public static final Creator<ObjectiveOptionsData> CREATOR = new Creator<ObjectiveOptionsData>() {
        @Override
        public ObjectiveOptionsData createFromParcel(Parcel in) {
            return new ObjectiveOptionsData(in);
        }

        @Override
        public ObjectiveOptionsData[] newArray(int size) {
            return new ObjectiveOptionsData[size];
        }
    };

    public Boolean getAnswer() {
        return answer;
    }

    public Integer getId() {
        return id;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getOption() {
        return option;
    }

    public void setAnswer(Boolean answer) {
        this.answer = answer;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setOption(String option) {
        this.option = option;
    }


}
