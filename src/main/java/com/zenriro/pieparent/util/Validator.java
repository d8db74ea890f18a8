package com.zenriro.pieparent.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Static helpers for input checks, the network state, the device id and JSON data.
 */
public class Validator {

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, and that counts as
        // not connected.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Turns a data value as Gson read it into an Object (maps and lists) into a list of the given
     * element type.
     */
    public static <T> List<T> parseList(Object data, Type type) {
        Gson gson = new Gson();
        // Gson reads untyped JSON into maps, lists and double numbers; this round trip through a
        // JSON tree rebuilds the data as typed elements of the target type.
        return gson.fromJson(gson.toJsonTree(data), type);
    }

    public static <T> List<T> convert(Object data, Type type) {
        return parseList(data, type);
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID changes on a factory reset.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Drops the data cached for the current student and package, so it is loaded again.
     */
    public static void reset() {
        // Only the static reference is dropped; code that already holds the old instance keeps it.
        AppDataCache.instance = null;
    }

    public static boolean isValidEmail(String email) {
        // A null or empty value fails before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hides the soft keyboard when the field loses the focus.
     */
    public static void hideKeyboard(EditText editText, Activity activity) {
        // This replaces any focus listener already set on the field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Shows the message as the field's error and returns false when the field is empty.
     */
    public static boolean validateRequired(EditText editText, String message) {
        // trim makes a field holding only spaces count as empty.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setError(message);
            return false;
        }
        return true;
    }

    /** A time in milliseconds as e.g. "05 Mar 2021, 10:15 AM". */
    public static String formatTime(Long time) {
        // Uses the default locale and time zone. A new formatter is made on each call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a");
        // A null time throws NullPointerException when it is unboxed.
        return sdf.format(new Date(time));
    }

    public static boolean isNotEmpty(String text) {
        // Unlike TextUtils.isEmpty, a text of spaces alone counts as empty here.
        return text != null && !text.trim().isEmpty();
    }
}
