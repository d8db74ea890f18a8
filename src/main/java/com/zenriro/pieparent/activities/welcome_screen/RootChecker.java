package com.zenriro.pieparent.activities.welcome_screen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

/**
 * Tells whether the device is rooted, and shows the message that ends the app on a rooted device.
 */
public class RootChecker {

    /** Places where a su binary or a superuser app is found on rooted devices. */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/su/bin/su"
    };

    /**
     * A device counts as rooted when its build is signed with test keys or a su binary (or the
     * superuser app) is present.
     */
    public static boolean isRooted(Context context) {
        // Build.TAGS may be null. "test-keys" marks a build signed with test keys.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // The first path that exists ends the check with true.
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the message in a dialog that cannot be dismissed; its only button closes the activity.
     */
    public static void showMessage(String message, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // The dialog is not cancelable, so back and outside taps leave it open, and OK is the only
        // way out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                dialog.dismiss();
                activity.finish();
            }
        });
        builder.show();
    }
}
