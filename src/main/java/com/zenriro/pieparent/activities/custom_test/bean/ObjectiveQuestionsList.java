/*
 * Holds one question as it appears in a custom test reply, as Gson reads it. It combines the
 * nested ObjectiveQuestionsData with testId, registrationId, selectedAns, isAns and createdDate.
 * CustomTestQuestionData carries a list of these. writeToParcel and the Parcel constructor must
 * keep the same field order and the same null encodings. Those are a presence byte for each
 * Integer, a three-way byte for isAns, and writeParcelable for the nested question.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjectiveQuestionsList implements Parcelable
{

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("objectiveQuestion")
    public ObjectiveQuestionsData objectiveQuestion;

    @Expose
    @SerializedName("testId")
    public String testId;

    @Expose
    @SerializedName("registrationId")
    public Integer registrationId;

    @Expose
    @SerializedName("selectedAns")
    public Integer selectedAns;

    @Expose
    @SerializedName("isAns")
    public Boolean isAns;

    @Expose
    @SerializedName("createdDate")
    public String createdDate;

    protected ObjectiveQuestionsList(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        // readParcelable reads the class name that writeParcelable stored and uses this loader to
        // find the CREATOR of ObjectiveQuestionsData. A null question was written as a null name
        // and comes back null.
        objectiveQuestion = in.readParcelable(ObjectiveQuestionsData.class.getClassLoader());
        testId = in.readString();
        if (in.readByte() == 0) {
            registrationId = null;
        } else {
            registrationId = in.readInt();
        }
        // selectedAns has its own presence byte, which keeps a value of 0 apart from null. A 0 is
        // written as 1 followed by 0, while null is a lone 0.
        if (in.readByte() == 0) {
            selectedAns = null;
        } else {
            selectedAns = in.readInt();
        }
        byte tmpIsAns = in.readByte();
        // A 0 byte gives null, a 1 gives true and a 2 gives false, matching the byte writeToParcel
        // stores for isAns.
        isAns = tmpIsAns == 0 ? null : tmpIsAns == 1;
        createdDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        // This stores the nested question together with its class name and passes on the caller's
        // flags. The constructor reads it right after id.
        dest.writeParcelable(objectiveQuestion, flags);
        dest.writeString(testId);
        if (registrationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(registrationId);
        }
        if (selectedAns == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selectedAns);
        }
        // The encoding is 0 for null, 1 for true and 2 for false. For example, isAns = false
        // writes 2.
        dest.writeByte((byte) (isAns == null ? 0 : isAns ? 1 : 2));
        dest.writeString(createdDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ObjectiveQuestionsList> CREATOR = new Creator<ObjectiveQuestionsList>() {
        @Override
        public ObjectiveQuestionsList createFromParcel(Parcel in) {
            return new ObjectiveQuestionsList(in);
        }

        @Override
        public ObjectiveQuestionsList[] newArray(int size) {
            return new ObjectiveQuestionsList[size];
        }
    };
}
