/*
 * Gives static read-only access to session values in PrefStore: country, package, registration,
 * student, class and board values plus the mobile number, access token and user name. All getters
 * share one static PrefStore reference. Whichever getter runs first fetches the PrefStore instance
 * and calls init with that call's context, and later calls ignore their context. Keys come partly
 * from PrefKeys and partly from string literals, which must match the keys used when the values
 * are written.
 */
package com.zenriro.pieparent.util;

import android.content.Context;

public class SessionPrefs {

    static PrefStore prefs;


    public static int getCountryId(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        // Reads the key named by PrefKeys.countryIdKey, so reassigning that field changes which
        // entry is read.
        return prefs.getInt(PrefKeys.countryIdKey);
    }
    public static String getMobileNumber(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getString("MOBILE_NUMBER");
    }
    public static int getPackageId(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getInt("package_id");
    }
    public static String getPackageStatus(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getString("packageStatus");
    }

    public static int getRegistrationId(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getInt("registration_id");
    }
    public static String getClassName(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        // Uses classNameLabelKey (CLASS_NAME), not classNameKey, which names a different entry.
        return prefs.getString(PrefKeys.classNameLabelKey);
    }
    public static String getBoardName(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getString(PrefKeys.boardKey);
    }
    public static int getStudentId(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getInt("student_id");
    }
    public static String getAccessToken(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getString("ACESS_TOKEN");
    }
    public static String getUserName(Context context) {
        if (prefs == null) {
            prefs = PrefStore.getInstance();
            prefs.init(context);
        }
        return prefs.getString("USER_NAME");
    }

}
