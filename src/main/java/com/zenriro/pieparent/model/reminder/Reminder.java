package com.zenriro.pieparent.model.reminder;

/**
 * A reminder as the server saved it. The screen only keeps it; none of its fields are read.
 */
public class Reminder {
}
