/*
 * Holds one entry of a test list reply, filled by Gson from the JSON names in @SerializedName. It
 * is Serializable rather than Parcelable, so when CreateTestListData calls writeList, Parcel
 * stores each entry through Java serialization.
 */
package com.zenriro.pieparent.activities.custom_test.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateTestList implements Serializable
{

    /**
     * All fields are boxed types, so any key missing from the JSON leaves its field null. Callers
     * that unbox testStatus or the counts into boolean or int get a NullPointerException in that
     * case.
     */
    @SerializedName("testId")
    public String testId;
    @SerializedName("testStatus")
    public Boolean testStatus;
    @SerializedName("wrongAnswers")
    public Integer wrongAnswers;
    @SerializedName("rightAnswers")
    public Integer rightAnswers;
    @SerializedName("id")
    public Integer id;
    @SerializedName("regId")
    public Integer regId;
    @SerializedName("totalQuestions")
    public Integer totalQuestions;

    public Integer getId() {
        return id;
    }

    public Integer getRegId() {
        return regId;
    }

    public Integer getRightAnswers() {
        return rightAnswers;
    }

    public String getTestId() {
        return testId;
    }

    public Boolean getTestStatus() {
        return testStatus;
    }

    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public Integer getWrongAnswers() {
        return wrongAnswers;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRegId(Integer regId) {
        this.regId = regId;
    }

    public void setRightAnswers(Integer rightAnswers) {
        this.rightAnswers = rightAnswers;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setTestStatus(Boolean testStatus) {
        this.testStatus = testStatus;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public void setWrongAnswers(Integer wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }
}
