/*
 * Both logging methods have empty bodies, so every call does nothing.
 */
package com.zenriro.pieparent.util;

public class AppLogger {
    public static void logInfo(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }
}
