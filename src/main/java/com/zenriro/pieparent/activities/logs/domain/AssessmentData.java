/*
 * Carries an assessment summary that Gson fills from the JSON keys named in the SerializedName
 * annotations. Fields are boxed Integers, so a key missing from the JSON leaves null, and callers
 * must check before unboxing. Being Serializable lets Parcel.writeValue store it inside
 * AssessmentResponse.
 */
package com.zenriro.pieparent.activities.logs.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentData implements Serializable {

    @SerializedName("chapterTopicName")
    private String chapterTopicName;
    @SerializedName("chapterTopicImage")
    private Integer chapterTopicImage;
    @SerializedName("totalQuestion")
    private Integer totalQuestion;
    @SerializedName("totalCorrect")
    private Integer totalCorrect;
    @SerializedName("totalSkipped")
    private Integer totalSkipped;
    @SerializedName("totalIncorrect")
    private Integer totalIncorrect;
    @SerializedName("accuracy")
    private Integer accuracy;
    @SerializedName("duration")
    private Integer duration;


    public Integer getAccuracy() {
        return accuracy;
    }

    public Integer getTotalCorrect() {
        return totalCorrect;
    }

    public Integer getTotalIncorrect() {
        return totalIncorrect;
    }

    public Integer getTotalQuestion() {
        return totalQuestion;
    }

    public Integer getDuration() {
        return duration;
    }

}
