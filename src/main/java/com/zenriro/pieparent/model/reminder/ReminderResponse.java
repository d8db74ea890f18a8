package com.zenriro.pieparent.model.reminder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the add-reminder call: status 1 with the saved reminder, -2 when the subscription
 * has expired.
 */
public class ReminderResponse {

    @Expose
    @SerializedName("status")
    private Integer status;
    /**
     * The saved reminder is kept but none of its fields are read; check status 1 first.
     */
    @Expose
    @SerializedName("data")
    private Reminder data;

    public Integer getStatus() {
        return status;
    }

    public Reminder getData() {
        return data;
    }
}
