/*
 * Runs the launch checks and routes to home or login. onResume refuses rooted or offline devices,
 * then chains an IP lookup, a server version check and a background preference init. A 500 ms
 * delay follows before the next screen opens. Two flags guard navigation: readyToNavigate is set
 * only once the version check lets the user through, and finishSplash opens the next screen only
 * when it is true. openNextScreen resets both flags before starting HomeActivity or LoginActivity.
 */
package com.zenriro.pieparent;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenriro.pieparent.activities.home.HomeActivity;
import com.zenriro.pieparent.activities.login.LoginActivity;
import com.zenriro.pieparent.activities.welcome_screen.RootChecker;
import com.zenriro.pieparent.bean.Avatar;
import com.zenriro.pieparent.bean.IpInfo;
import com.zenriro.pieparent.bean.ParentResponse;
import com.zenriro.pieparent.bean.ParentVersionInfo;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.config.AppConstants;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    public static List<Avatar> avatarList = new ArrayList<>(0);
    public static List<RegistrationForm> courseList = new ArrayList<>(0);
    public static List<RegistrationForm> chapterList = new ArrayList<>(0);
    public static List<RegistrationForm> topicList = new ArrayList<>(0);

    PrefStore session;
    private PrefStore backgroundSession;
    ApiService apiService;
    /**
     * Delay in milliseconds between the end of the preference init and the call to finishSplash.
     */
    private int splashDelay = 500;
    private boolean readyToNavigate = false;
    private boolean splashFinished = false;

    /**
     * The only caller shown passes false, so version checks here lead to the optional dialog.
     */
    private void showUpdateDialog(boolean required, String appName) {
        if (required) {
            showRequiredUpdateDialog(appName);
        } else {
            showOptionalUpdateDialog(appName);
        }
    }

    private void finishSplash() {
        splashFinished = true;
        // finishSplash is reached only through SessionInitTask, which is started only right after
        // readyToNavigate is set, so in the shown flow this check passes.
        if (readyToNavigate) {
            openNextScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The themed getColor overload needs API 23; on API 21 and 22 the older overload is used.
        // Below 21 the status bar colour is left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        setContentView(R.layout.activity_splash);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);

        session = PrefStore.getInstance();
        session.init(this);
        TextView tvCopyRight = findViewById(R.id.tvCopyRight);
        // The end year of the range comes from the device clock, so it follows the current
        // calendar year.
        String copyright = "© Copyright 2017-" + String.valueOf(year) + " - Sample Learning Ltd.";
        tvCopyRight.setText(copyright);
    }

    @Override
    protected void onResume() {
        // This runs on every resume, so coming back from the store page starts the whole check
        // chain again.
        super.onResume();

        // The rooted-device and connectivity checks come first; the ip lookup is sent only if
        // both pass.
        if (RootChecker.isRooted(this)) {
            RootChecker.showMessage("This device is rooted. You can't use this app.", this);
        } else if (!Validator.isConnected(this)) {
            FinishingDialogHelper.show(SplashActivity.this, "Alert", "No internet available", 1, false);
        } else {
            fetchIpAddress();
            AppLogger.logDebug("resp Message", "onResumeing..");
        }
    }

    public void fetchIpAddress() {

        // The IP client is built once and reused on later resumes.
        if (apiService == null) {
            apiService = RetrofitClient.createIpClient().create(ApiService.class);
        }

        apiService.getIpInfo("json").enqueue(new Callback<IpInfo>() {
            @Override
            public void onResponse(Call<IpInfo> call, Response<IpInfo> response) {
                if (response.isSuccessful()) {
                    IpInfo ipData = response.body();

                    // The global IP value is overwritten only when the lookup returns one, so a
                    // null IP keeps the previous value.
                    if (ipData.getIp() != null) {

                        AppConstants.ipAddress = ipData.getIp();
                    }
                    // A successful lookup goes on to the version check; a non-success HTTP status
                    // stops at the dialog below instead.
                    checkAppVersion();
                } else {
                    FinishingDialogHelper.show(SplashActivity.this, "Alert", "Error in network", 1, false);
                }
            }

            @Override
            public void onFailure(Call<IpInfo> call, Throwable t) {
                try {
                    AppLogger.logDebug("Error Message", t.getMessage());
                    // A failed lookup is not fatal: the version check still runs, only without a
                    // fresh IP.
                    checkAppVersion();
                    t.printStackTrace();
                } catch (Exception e) {
                }
            }
        });
    }

    public void checkAppVersion() {

        RetrofitClient.createClient().create(ApiService.class).getVersionInfo().enqueue(new Callback<ParentResponse>() {
            @Override
            public void onResponse(Call<ParentResponse> call, Response<ParentResponse> response) {
                if (response.isSuccessful()) {
                    ParentResponse parentResponse = response.body();
                    // Only status 1 carries version data to compare; any other status lets the
                    // user through without a check.
                    if (parentResponse.getStatus() == 1) {
                        try {
                            int versionCode;
                            String versionName;
                            PackageManager manager = SplashActivity.this.getPackageManager();
                            PackageInfo info = manager.getPackageInfo("com.zenriro.pieparent", 0);
                            versionCode = info.versionCode;
                            versionName = info.versionName;
                            ParentVersionInfo versionInfo = parentResponse.getData();
                            if (versionInfo.getParentAndroidVersionNo() == null) {
                                readyToNavigate = true;
                                new SessionInitTask().execute();
                            } else {
                                // The server version string is parsed as a float and compared with
                                // the installed versionCode. For example, "12" becomes 12.0, which
                                // is above code 11 and shows the dialog, while "11" lets the user
                                // through. A string that is not a number throws
                                // NumberFormatException, which the catch below does not handle.
                                Float newVersion = Float.valueOf(Float.parseFloat(versionInfo.getParentAndroidVersionNo()));
                                if (newVersion > versionCode) {
                                    showUpdateDialog(false, versionName);
                                } else {
                                    readyToNavigate = true;
                                    new SessionInitTask().execute();
                                }
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        readyToNavigate = true;
                        new SessionInitTask().execute();
                    }
                } else {
                    // A non-success version response or a failed call ends at the finishing
                    // dialog, so navigation never starts on that path.
                    FinishingDialogHelper.show(SplashActivity.this, "Network Alert", "Problem in network", 1, false);
                }
            }

            @Override
            public void onFailure(Call<ParentResponse> call, Throwable t) {
                try {
                    AppLogger.logDebug("Erorr Message", t.getMessage());
                    t.printStackTrace();
                } catch (Exception e) {
                }

                FinishingDialogHelper.show(SplashActivity.this, "Network Alert", "Problem in network", 1, false);
            }
        });
    }

    public void scheduleFinish() {
        // The Handler is created on the UI thread, where onPostExecute calls this, so finishSplash
        // also runs there after splashDelay.
        new Handler().postDelayed(() -> {
            finishSplash();
        }, splashDelay);
    }

    public void openNextScreen() {
        readyToNavigate = false;
        splashFinished = false;
        // A stored student id of -1 means no logged-in student, so the user goes to login; any
        // other value goes straight to home. finish() removes the splash from the back stack
        // either way.
        if (SessionPrefs.getStudentId(this) != -1) {
            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
            this.finish();
        } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            this.finish();
        }
    }

    public void showOptionalUpdateDialog(final String appName) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle("Update required ");
        dialog.setMessage("Please update " + appName + " version to new version from play store");
        dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The dialog is shown again before the store opens, so it is still waiting when
                // the user comes back without updating.
                showOptionalUpdateDialog(appName);
                String packageName = getPackageName();
                try {
                    // The store app's market URI is tried first; if no activity handles it, the
                    // same listing opens as a web page.
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel is the only way past this dialog: it marks navigation as allowed and
                // starts the same init chain as an up-to-date app.
                readyToNavigate = true;
                dialog.cancel();
                new SessionInitTask().execute();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Has no negative button and cannot be cancelled, so the user can only open the store and can
     * never reach the next screen from here.
     */
    public void showRequiredUpdateDialog(final String appName) {
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(this);
        dialog.setTitle("Update required ");
        dialog.setMessage("Please update " + appName + " version to new version from play store");
        dialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                try {
                    try {
                        SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.zenriro.pieparent")));
                    } catch (ActivityNotFoundException anfe) {
                        SplashActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.zenriro.pieparent")));
                    }
                    return;
                } finally {
                }
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    class SessionInitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a background thread. The instance is the same shared PrefStore used in
            // onCreate, initialised again with this activity.
            backgroundSession = PrefStore.getInstance();
            backgroundSession.init(SplashActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void svoid) {
            // Runs back on the UI thread after the init, which starts the delayed navigation.
            scheduleFinish();
        }
    }
}
