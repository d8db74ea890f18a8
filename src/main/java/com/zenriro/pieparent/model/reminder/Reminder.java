package com.zenriro.pieparent.model.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A reminder as the server saved it.
 */
public class Reminder {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("studentId")
    private Integer studentId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("emailId")
    private String emailId;
    @Expose
    @SerializedName("remindTime")
    private String remindTime;
}
