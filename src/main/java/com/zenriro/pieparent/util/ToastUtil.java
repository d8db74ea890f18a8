/*
 * Static wrappers around Toast: showToast and show both show a short toast, and showError shows a
 * long one. Each must be called on a thread with a Looper, normally the main thread.
 */
package com.zenriro.pieparent.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Errors stay longer on screen. */
    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
