package com.zenriro.pieparent.config;

/**
 * Values shared for the whole process: the public ip found by the splash screen (sent with the
 * login) and the access token.
 */
public class AppConstants {

    public static String ipAddress;
    /**
     * Public mutable statics; both are null again whenever the process restarts.
     */
    public static String token;
}
