/*
 * Keeps one static non-cancelable LoadingDialog: showLoading creates and shows a new one only when
 * none is showing, and dismissLoading cancels it if it is showing.
 */
package com.zenriro.pieparent.util;

import android.content.Context;


public class LoaderHelper {

    static LoadingDialog loadingDialog;


    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.cancel();
    }

    public static void showLoading(Context context, String message) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {

            loadingDialog = new LoadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }


    }
}
