/*
 * Turns bottom navigation taps into page indices for a MainView and, as soon as it is constructed,
 * loads the stored user preferences in a background AsyncTask. The task calls showLoading before
 * loading and onUserLoaded with the loaded PrefStore afterwards. It must be constructed on the
 * main thread, where AsyncTask.execute has to be called.
 */
package com.zenriro.pieparent.activities.main;

import android.content.Context;
import android.os.AsyncTask;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.PrefStore;

public class MainNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    MainView view;
    Context context;
    FragmentManager fragmentManager;
    public PrefStore userSession;


    public MainNavListener(Context context, MainView view) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.view = view;
        new LoadUserTask().execute();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the bar mark the tapped item selected; an unknown id falls through
        // to false and leaves the selection as it was.
        switch (item.getItemId()) {
            case R.id.navigation_home:
                view.selectPage(0);
                return true;

            case R.id.navigation_subject:
                view.selectPage(1);
                return true;

            case R.id.navigation_activity:
                view.selectPage(2);
                return true;

            case R.id.navigation_profile:
                view.selectPage(2);
                return true;

            default:
                break;
        }

        return false;
    }


    /**
     * Only doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the main
     * thread, where the view's UI calls belong.
     */
    class LoadUserTask extends AsyncTask<Void, PrefStore, PrefStore> {
        @Override
        protected PrefStore doInBackground(Void... voids) {

            // userSession is written from the worker thread here and also returned to
            // onPostExecute.
            userSession = PrefStore.getInstance();
            userSession.load(context);
            return userSession;
        }

        @Override
        protected void onPostExecute(PrefStore store) {
            view.onUserLoaded(store);
        }

        @Override
        protected void onPreExecute() {
            view.showLoading();
        }
    }
}
