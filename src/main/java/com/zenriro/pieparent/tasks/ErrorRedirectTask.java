package com.zenriro.pieparent.tasks;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;

/**
 * Follows a server status -2 (the subscription no longer covers the request): after the caller
 * has shown the server's message, opens the packages screen over the calling one.
 */
public class ErrorRedirectTask extends AsyncTask<Void, Void, Void> {

    private final AppCompatActivity activity;

    public ErrorRedirectTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Does no work itself; the screen change waits for onPostExecute on the main thread, after the
     * caller's message.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // No intent flags, so the packages screen goes on top of the calling one and back returns
        // to it.
        activity.startActivity(new Intent(activity, TotalPackageActivity.class));
    }
}
