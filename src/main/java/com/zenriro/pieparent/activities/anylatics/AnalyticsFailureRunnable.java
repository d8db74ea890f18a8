/*
 * Runs on the UI thread after a failed analytics request, hiding the activity's loading dialog and
 * then showing the server-unavailable dialog.
 */
package com.zenriro.pieparent.activities.anylatics;

import com.zenriro.pieparent.util.ServerErrorDialog;

class AnalyticsFailureRunnable implements Runnable {
    final AnalyticsResponseCallback callback;

    AnalyticsFailureRunnable(AnalyticsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideLoading();
        ServerErrorDialog.showServerUnavailableDialog(callback.activity);
    }
}
