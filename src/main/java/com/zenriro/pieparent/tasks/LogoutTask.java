package com.zenriro.pieparent.tasks;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.util.PrefStore;

/**
 * Ends the session: clears the stored session in the background, then opens the login screen as
 * a new task, so back cannot return to the screens of the old session. finishActivity is true when
 * the user chose to log out (the calling screen is finished as well), false when the server ended
 * the session (subscription expired).
 */
public class LogoutTask extends AsyncTask<Void, Void, Void> {

    private final AppCompatActivity activity;
    private final boolean finishActivity;

    public LogoutTask(AppCompatActivity activity, boolean finishActivity) {
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PrefStore prefs = PrefStore.getInstance();
        // init comes first: in this process the singleton may not hold its preferences yet, and
        // clear needs their editor.
        prefs.init(activity);
        // clear commits synchronously, so the store is empty before onPostExecute opens the login
        // screen.
        prefs.clear();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK acts only together with NEW_TASK; it removes every screen of the old session
        // from the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (finishActivity) {
            activity.finish();
        }
    }
}
