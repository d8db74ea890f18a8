package com.zenriro.pieparent.util;

import android.content.Context;
import android.content.DialogInterface;

import com.zenriro.pieparent.R;

public class ServerErrorDialog {

    public static void showServerUnavailableDialog(Context context) {
        c.b.a.b.t.b_2 alertDialog = new c.b.a.b.t.b_2(context);
        alertDialog.setTitle("Message");
        alertDialog.setIcon(R.drawable.navigation_empty_icon);
        alertDialog.setMessage("The web server is not responding.\n Try after some time.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }

                });
        alertDialog.create().show();
    }

}
