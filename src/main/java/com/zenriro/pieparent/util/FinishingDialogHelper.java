/*
 * Shows the same message dialog as DialogHelper, but keeps its own static dialog, and closeAction
 * 1 makes either button also finish the given activity after closing the dialog. Any other
 * closeAction value only closes it. show first closes a dialog still showing from the previous
 * call. The dialog cannot be closed by the back key or an outside tap.
 */
package com.zenriro.pieparent.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;


import com.zenriro.pieparent.R;

public class FinishingDialogHelper {
    private static Dialog dialog=null;
    public static void show(final Activity activity, String title, String message, int closeAction, boolean cancelAction) {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity);
        // configure relies on the dialog assigned just above; calling it directly before any show
        // finds it null.
        configure(activity, title, message, closeAction, cancelAction);


    }
    public static void configure(final Activity activity , String title , String message, int closeAction, boolean cancelAction) {

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilogbox_message);
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);

        Button dialogSubButton = dialog.findViewById(R.id.dialog_submit);
        Button dialogCancelButton = dialog.findViewById(R.id.dialog_cancel);
        if (cancelAction)
            dialogCancelButton.setVisibility(View.VISIBLE);
        else
            dialogCancelButton.setVisibility(View.GONE);

        dialogSubButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                dialog.cancel();
                // activity is captured from the configure call that built this dialog, so finish
                // applies to the screen that showed it.
                if(closeAction==1)
                {
                    activity.finish();
                }
            }
        });

        dialogCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                if(closeAction==1)
                {
                    activity.finish();
                }
            }
        });

    }

}
