/*
 * Holds one category's timing record from the performance response, with Gson filling the fields
 * by the JSON keys in SerializedName; only the category type and the two times can be read.
 */
package com.zenriro.pieparent.activities.student_performance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentPerformanceDetail implements Serializable {

    @SerializedName("className")
    private String className;
    @SerializedName("id")
    private Integer id;
    @SerializedName("categoryType")
    private String categoryType;
    /**
     * Boxed, so a record without calculatedTime stays null and fails when callers unbox it.
     */
    @SerializedName("calculatedTime")
    private Long calculatedTime;
    @SerializedName("categoryId")
    private Integer categoryId;
    @SerializedName("appPackageId")
    private Integer appPackageId;
    @SerializedName("totalTime")
    private Long totalTime;
    @SerializedName("registrationId")
    private Integer registrationId;

    public Long getCalculatedTime() {
        return calculatedTime;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public Long getTotalTime() {
        return totalTime;
    }
}
