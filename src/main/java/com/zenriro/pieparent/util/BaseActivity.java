/*
 * Serves as the common base for the app's screens. onCreate colours the status bar, locks
 * portrait, blocks screenshots with FLAG_SECURE and checks connectivity, and the ActivityTracker
 * is registered only while the screen is resumed. The default constructor supplies activity_base
 * as the layout, and loadFragment swaps fragments into it. A loader held in progressDialog, if
 * set, is closed in onStop.
 */
package com.zenriro.pieparent.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenriro.pieparent.R;

public class BaseActivity extends AppCompatActivity {
    LoadingDialog progressDialog;

    ActivityTracker receiverHelper;
    IntentFilter connectivityFilter;
    private boolean networkCheckEnabled = true;



    /**
     * The only button closes the dialog and finishes this activity, so a screen opened offline
     * goes away once the user dismisses it.
     */
    public void showNoInternetDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle("No internet Connection");
        builder.setMessage("Please turn on internet connection to continue");
        builder.setNegativeButton("close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });


        builder.show();
        builder.setCancelable(false);
    }

    public boolean checkInternetConnection() {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

            AppLogger.logInfo("Network", "Connected");
            return true;
        } else {
            // not connected to the internet
            showNoInternetDialog();
            AppLogger.logInfo("Network", "Not Connected");
            // onCreate ignores this result, so setup continues with the dialog on top.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 23 and up use the theme-aware getColor, and 21 and 22 use the older overload; below
        // 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        checkInternetConnection();
        // onResume runs only after onCreate, so register finds this non-null.
        receiverHelper = new ActivityTracker(BaseActivity.this);
       connectivityFilter = new IntentFilter("com.zenriro.education.activity.BUBBLING_EVENT");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





    @Override
    protected void onPause() {
        super.onPause();
        // register in onResume and unregister here are paired, so the tracker is registered only
        // while the screen is in the foreground.
        if(receiverHelper!=null) {
            receiverHelper.unregister();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        receiverHelper.register();

    }

    @Override
    protected void onStart() {

        super.onStart();
    }


    @Override
    protected void onStop() {
        // Closes the loader, if one is set and showing, once the screen is no longer visible.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();

    }

    public void setNetworkCheckEnabled(boolean networkCheckEnabled) {
        this.networkCheckEnabled = networkCheckEnabled;
    }

    /**
     * The content view of the screens that only host a fragment (heading, back image and the
     * fragment container); it is set during super.onCreate, and a subclass that calls
     * setContentView itself replaces it.
     */
    public BaseActivity() {
        super(R.layout.activity_base);
    }

    /**
     * Shows the fragment in the container of activity_base, optionally on the back stack.
     */
    public void loadFragment(androidx.fragment.app.Fragment fragment, boolean addToBackStack, String tag) {
        // Replaces whatever fragment is in fragmentContainer; with addToBackStack the back key
        // restores the previous one, and tag serves as both the fragment and the back-stack name.
        // commit is asynchronous and throws IllegalStateException if called after the activity has
        // saved its state.
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }

}
