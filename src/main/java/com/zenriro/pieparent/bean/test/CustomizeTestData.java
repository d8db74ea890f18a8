/*
 * Collects regId, subId and a list of question ids through setters only; with no getters, the
 * values leave the object only through Gson, which writes them under their SerializedName keys, or
 * through Java serialization.
 */
package com.zenriro.pieparent.bean.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomizeTestData implements Serializable {
    @SerializedName("regId")
    private Integer regId;
    @SerializedName("subId")
    private Integer subId;
    @SerializedName("questionId")
    private List<Integer> questionId;

    public void setQuestionId(List<Integer> questionId) {
        this.questionId = questionId;
    }

    public void setRegId(Integer regId) {
        this.regId = regId;
    }

    public void setSubId(Integer subId) {
        this.subId = subId;
    }
}
