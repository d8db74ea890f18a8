/*
 * Built through setters and posted as the body of ApiService.addReminder. The class has no
 * getters, so its fields are read only when it is serialized.
 */
package com.zenriro.pieparent.model.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the add-reminder call. remindTime reads "dd-MM-yyyy H:m:ss".
 */
public class ReminderRequest {

    /**
     * studentId is boxed but its setter takes an int, so it can stay null if never set, yet can
     * never be set to null.
     */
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
    /**
     * H and m print without padding while ss keeps two digits, so nine minutes past seven in the
     * morning reads 7:9:00.
     */
    @Expose
    @SerializedName("remindTime")
    private String remindTime;

    public ReminderRequest() {
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
