/*
 * Screen that lists the student's assessed subjects as a grid fetched from the analytics dashboard
 * endpoint. onCreate sets the layout, marks the window secure and calls init, which shows the
 * loading dialog and starts FetchAnalyticsTask. The task only enqueues the OkHttp request.
 * AnalyticsResponseCallback and its runnables later hide the loading dialog, fill subjects and set
 * subjectAdapter and layoutManager on the RecyclerView, reading and writing these package-private
 * fields directly.
 */
package com.zenriro.pieparent.activities.anylatics;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.ApiConfig;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.UnsafeOkHttpClient;
import com.zenriro.pieparent.adapter.ChapterAdapter;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AssesmentAnalyticsActivity extends AppCompatActivity {

    ChapterAdapter subjectAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    LoadingDialog loadingDialog;
/**
 * Filled by AnalyticsResponseRunnable; starts empty and is only appended to.
 */
List<RegistrationForm> subjects=new ArrayList<>(0);
    private TextView headingView;
    private ImageView backImageView;

    /**
     * Must run after setContentView because it looks up views; it also creates screenTracker,
     * which onResume and onPause use.
     */
    private void init(){
        backImageView = findViewById(R.id.backImage);
        recyclerView=findViewById(R.id.expListView);
        backImageView = findViewById(R.id.backImage);
        headingView = findViewById(R.id.headingTextView);
        headingView.setText("Assessment Analytics");
        screenTracker = new ActivityTracker(this);
        // This dialog, not the task's own one, stays up until a callback calls hideLoading.
        showLoading();
        new FetchAnalyticsTask().execute();
    }

    ActivityTracker screenTracker;

    /**
     * Builds the GET URL from the base URL, package id, student id and device id, and sends the
     * access token as Authorization. The call is enqueued, so this returns at once and the result
     * arrives in AnalyticsResponseCallback.
     */
    private void fetchAnalytics() {
        String url = ApiConfig.getBaseUrl(this) + "parent/analytics_dashboard_screen/?appPackage="+ SessionPrefs.getPackageId(getApplicationContext())+"&studentId="+SessionPrefs.getStudentId(getApplicationContext())+"&deviceId="+ Validator.getDeviceId(this);
        UnsafeOkHttpClient.createClient().newCall(new Request.Builder().url(url).addHeader("Authorization", SessionPrefs.getAccessToken(this)).build()).enqueue(new AnalyticsResponseCallback(this));
    }

    /**
     * Runs fetchAnalytics off the UI thread with a second LoadingDialog of its own. Since the call
     * is only enqueued, doInBackground ends quickly and onPostExecute normally dismisses that
     * dialog before the response, leaving the activity's dialog to cover the wait.
     */
    class FetchAnalyticsTask extends AsyncTask<Void, Void, String> {
        LoadingDialog loadingDialog = new LoadingDialog(AssesmentAnalyticsActivity.this);

        @Override
        protected String doInBackground(Void... voids) {
            try {
                fetchAnalytics();

            } catch (Exception e) {
                e.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog.cancel();
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog.cancel();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

    }


    private void setupBackButton() {
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Creates one non-cancelable dialog lazily and reuses it on later calls.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is not showing, so both result paths can
     * call it.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assesment_analytics);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        init();
        setupBackButton();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenTracker.resume();
    }

    /**
     * Inner class, created as activity.new SpacingDecoration(...), giving every item the same
     * left, right and top offset and none at the bottom. With spacing 8px, two neighbors in a row
     * end up 16px apart and rows 8px apart.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Same spacing on the left, right and top
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;

        }
    }
}
