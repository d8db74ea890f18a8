package com.zenriro.pieparent.model.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the student's reminder list: its title and when it is due.
 */
public class ReminderSummary {

    @Expose
    @SerializedName("title")
    private String title;
    /**
     * Shown as the server sends it; no parsing or reformatting of the time happens here.
     */
    @Expose
    @SerializedName("remindTime")
    private String remindTime;

    public String getTitle() {
        return title;
    }

    public String getRemindTime() {
        return remindTime;
    }
}
