/*
 * Shows a Material alert saying the web server is not responding, with an OK button.
 */
package com.zenriro.pieparent.util;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenriro.pieparent.R;

public class ServerErrorDialog {

    public static void showServerUnavailableDialog(Context context) {
        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(context);
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.navigation_empty_icon);
        alertDialog.setMessage("The web server is not responding.\n Try after some time.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }

                });
        // The dialog stays cancelable, so the back key also closes it.
        alertDialog.create().show();
    }

}
