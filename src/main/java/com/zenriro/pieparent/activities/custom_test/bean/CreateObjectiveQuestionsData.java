/*
 * Models one objective question, with its options, marks, level, topic and explanation, as Gson
 * maps it from JSON. It is parcelable, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor form a pair that must write and read the same fields in
 * the same order. The options list goes in as a typed list, so each option passes through the
 * writeToParcel and CREATOR of CreateObjectiveOptionsData. CreateTestQuestionData carries a list
 * of these questions as its data.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateObjectiveQuestionsData implements Parcelable
{
    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("marks")
    public String marks;

    @Expose
    @SerializedName("level")
    public String level;

    @Expose
    @SerializedName("imageFile")
    public String imageFile;

    /**
     * This is a primitive int, so a JSON reply without topicId leaves it at 0 rather than null.
     * For the same reason, writeInt and readInt need no null marker.
     */
    @Expose
    @SerializedName("topicId")
    public int topicId;

    /**
     * A null list survives a parcel round trip as null. writeTypedList writes a negative count for
     * null, and createTypedArrayList returns null when it reads one.
     */
    @Expose
    @SerializedName("options")
    public ArrayList<CreateObjectiveOptionsData> objectiveOptionsData;

    @Expose
    @SerializedName("explanation")
    public String explanation;

    /**
     * This Parcel constructor is public, while the other classes here keep theirs protected, so
     * any code can build an instance straight from a Parcel. Its read order mirrors writeToParcel.
     */
    public CreateObjectiveQuestionsData(Parcel in)
    {
        // id is written as a value, so a null id comes back null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        question = in.readString();
        marks = in.readString();
        level = in.readString();
        imageFile = in.readString();
        topicId = in.readInt();
        // The options sit between topicId and explanation in the Parcel. An empty list is written
        // as a count of 0 and reads back as an empty list, not as null.
        objectiveOptionsData = in.createTypedArrayList(CreateObjectiveOptionsData.CREATOR);
        explanation = in.readString();
    }

    public String getExplanation() {
        return explanation;
    }

    public Integer getId() {
        return id;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getLevel() {
        return level;
    }

    public String getMarks() {
        return marks;
    }

    public ArrayList<CreateObjectiveOptionsData> getObjectiveOptionsData() {
        return objectiveOptionsData;
    }

    public String getQuestion() {
        return question;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setObjectiveOptionsData(ArrayList<CreateObjectiveOptionsData> objectiveOptionsData) {
        this.objectiveOptionsData = objectiveOptionsData;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue carries a null id (a question the JSON gave without one) as well.
        dest.writeValue(id);
        dest.writeString(question);
        dest.writeString(marks);
        dest.writeString(level);
        dest.writeString(imageFile);
        dest.writeInt(topicId);
        // This takes the same slot as the read of the options in the constructor, between topicId
        // and explanation.
        dest.writeTypedList(objectiveOptionsData);
        dest.writeString(explanation);
    }

    public static final Creator<CreateObjectiveQuestionsData> CREATOR = new Creator<CreateObjectiveQuestionsData>()
    {
        @Override
        public CreateObjectiveQuestionsData createFromParcel(Parcel in)
        {
            return new CreateObjectiveQuestionsData(in);
        }

        @Override
        public CreateObjectiveQuestionsData[] newArray(int size)
        {
            return new CreateObjectiveQuestionsData[size];
        }
    };
}
