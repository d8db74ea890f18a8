/*
 * Models an objective question with Integer marks and level and a list of ObjectiveOptionsData
 * options, as Gson reads it from JSON. It is parcelable, including when nested as
 * objectiveQuestion inside ObjectiveQuestionsList. Each nullable Integer goes into the Parcel as a
 * presence byte, followed by an int when the value is present. The options go in as a typed list
 * handled by the writeToParcel and CREATOR of ObjectiveOptionsData. The reads in the constructor
 * must follow the writes field for field.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObjectiveQuestionsData implements Parcelable
{

    @Expose
    @SerializedName("id")
    public Integer id;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("marks")
    public Integer marks;

    @SerializedName("options")
    public ArrayList<ObjectiveOptionsData> objectiveOptionsData;

    @Expose
    @SerializedName("level")
    public Integer level;

    @Expose
    @SerializedName("explanation")
    public String explanation;

    /**
     * The read order is id, question, marks, level, explanation, then options. This differs from
     * the order of the field declarations; only the order used in writeToParcel matters.
     */
    protected ObjectiveQuestionsData(Parcel in)
    {
        if (in.readByte() == 0)
        {
            id = null;
        }
        else
        {
            id = in.readInt();
        }
        question = in.readString();
        // marks and level each have their own presence byte. For example, marks = 5 with level =
        // null is written as 1, 5, 0, and reads back as 5 and null.
        if (in.readByte() == 0)
        {
            marks = null;
        }
        else
        {
            marks = in.readInt();
        }
        if (in.readByte() == 0)
        {
            level = null;
        }
        else
        {
            level = in.readInt();
        }
        explanation = in.readString();
        // The options come last. createTypedArrayList returns null when a null list was written,
        // and otherwise builds each element through ObjectiveOptionsData.CREATOR.
        objectiveOptionsData = in.createTypedArrayList(ObjectiveOptionsData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This uses the presence-byte layout the constructor expects: a single 0 for null, or 1
        // followed by the int.
        if (id == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(question);
        if (marks == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(marks);
        }
        if (level == null)
        {
            dest.writeByte((byte) 0);
        }
        else
        {
            dest.writeByte((byte) 1);
            dest.writeInt(level);
        }
        dest.writeString(explanation);
        // This must stay after explanation to match the read order in the constructor.
        dest.writeTypedList(objectiveOptionsData);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Creator<ObjectiveQuestionsData> CREATOR = new Creator<ObjectiveQuestionsData>()
    {
        @Override
        public ObjectiveQuestionsData createFromParcel(Parcel in)
        {
            return new ObjectiveQuestionsData(in);
        }

        @Override
        public ObjectiveQuestionsData[] newArray(int size)
        {
            return new ObjectiveQuestionsData[size];
        }
    };

    public String getExplanation() {
        return explanation;
    }

    public Integer getId() {
        return id;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getMarks() {
        return marks;
    }

    public ArrayList<ObjectiveOptionsData> getObjectiveOptionsData() {
        return objectiveOptionsData;
    }

    public String getQuestion() {
        return question;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setMarks(Integer marks) {
        this.marks = marks;
    }

    public void setObjectiveOptionsData(ArrayList<ObjectiveOptionsData> objectiveOptionsData) {
        this.objectiveOptionsData = objectiveOptionsData;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
