package com.zenriro.pieparent.model.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the reminder-list call: status 1 with the reminders, -2 when the subscription has
 * expired.
 */
public class ReminderListResponse {

    /**
     * Compare with 1 and -2 using equals; the field is null if the key is missing.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("data")
    private List<ReminderSummary> data;

    public Integer getStatus() {
        return status;
    }

    public List<ReminderSummary> getData() {
        return data;
    }
}
