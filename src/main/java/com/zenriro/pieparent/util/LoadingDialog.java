package com.zenriro.pieparent.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.zenriro.pieparent.R;

/**
 * Progress dialog shown while a request runs: a spinner and a message ("Loading..." until
 * setMessage is called).
 */
public class LoadingDialog extends Dialog {

    private TextView messageText;

    public LoadingDialog(Context context) {
        this(context, true);
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // This must come before setContentView; requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        messageText = findViewById(R.id.loading_message);
        // With false, neither back nor a touch outside dismisses the dialog while the request
        // runs.
        setCancelable(cancelable);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }
}
