/*
 * Shows the chapters in which the child took assessments for one subject, fetched from the server
 * in the background. onCreate reads the subject from the intent, shows a non-cancelable loading
 * dialog and calls fetchChapters. The OkHttp callback returns to the UI thread, hides the dialog
 * and passes the raw body to showChapters, which parses its "data" array into the chapters list
 * and attaches the adapter. A network or body-reading failure shows the server-unavailable dialog
 * instead, and an empty result shows a finishing dialog rather than an empty list. The
 * ActivityTracker is paused and resumed with the activity.
 */
package com.zenriro.pieparent.activities.chapter_performed;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenriro.pieparent.ApiConfig;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.UnsafeOkHttpClient;
import com.zenriro.pieparent.adapter.ChapterPerformedAdapter;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.ServerErrorDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the chapters of one subject in which the child performed assessments. It is started from
 * the assessment-analytics grid with the subject as the "SUBJECT_ID" extra; a tap on a chapter
 * opens its attempts (ChapterPerformedCountActivity).
 */
public class ChapterPerformedActivity extends AppCompatActivity {

    /**
     * Read from the "SUBJECT_ID" extra in onCreate. Its id goes into the request URL and its name
     * into the heading, and neither use checks for null, so the extra must be present.
     */
    RegistrationForm subject;
    RecyclerView recyclerView;
    TextView headingView;
    ImageView backImageView;
    ActivityTracker screenTracker;
    LoadingDialog loadingDialog;
    /**
     * Holds the last parsed result. showChapters refills it only when "data" is present and
     * non-null; otherwise it keeps its contents, which are empty on the first load.
     */
    List<ChapterPerformed> chapters = new ArrayList<>();
    /**
     * Created by showChapters only when there is at least one chapter.
     */
    private ChapterPerformedAdapter adapter;

    private void fetchChapters() {
        // The query carries the student id from the stored session and the subject id, e.g. base
        // URL + "parent/chapters_performed?studentId=12&subjectId=5".
        String url = ApiConfig.getBaseUrl(this) + "parent/chapters_performed?studentId=" + SessionPrefs.getStudentId(this) + "&subjectId=" + subject.getId();
        // The stored access token is sent as the Authorization header as it is. enqueue runs the
        // call off the main thread, so both callbacks below run on an OkHttp worker thread.
        UnsafeOkHttpClient.createClient().newCall(new Request.Builder().addHeader("Authorization", SessionPrefs.getAccessToken(this)).url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Dialogs may only be touched on the UI thread, hence runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ServerErrorDialog.showServerUnavailableDialog(ChapterPerformedActivity.this);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here, on the worker thread, before the hop to the UI
                    // thread, because reading it may block on the network.
                    final String res = response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showChapters(res);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // A body that cannot be read ends as a failed call does.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private void showChapters(String res) {
        AppLogger.logDebug("chapters performed", res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            // A missing or JSON-null "data" skips parsing. Malformed JSON is caught and logged,
            // and control falls through to the empty check.
            if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                // The TypeToken carries the generic List type, so Gson maps each array element to
                // a ChapterPerformed.
                List<ChapterPerformed> list = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), new TypeToken<List<ChapterPerformed>>() {
                }.getType());
                // Clearing before addAll makes a repeated response replace the list rather than
                // append to it.
                chapters.clear();
                chapters.addAll(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty covers three cases: no "data", malformed JSON and an empty array. All three show
        // the dialog and return before any adapter is set.
        if (chapters.isEmpty()) {
            FinishingDialogHelper.show(this, getString(R.string.pra_edu), "No assesment performed yet", 1, false);
            return;
        }
        adapter = new ChapterPerformedAdapter(chapters, subject, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * The dialog is created once and reused. It is not cancelable, so the user cannot dismiss it
     * while the request runs.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is already hidden, so either callback path
     * may call it.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_performed);
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        screenTracker = new ActivityTracker(this);
        subject = (RegistrationForm) getIntent().getSerializableExtra("SUBJECT_ID");
        recyclerView = findViewById(R.id.chapterPerformedRecycler);
        headingView = findViewById(R.id.headingTextView);
        backImageView = findViewById(R.id.backImage);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headingView.setText(subject.name);
        // The dialog is shown before the request starts, so it covers the whole wait; both
        // callback paths hide it.
        showLoading();
        fetchChapters();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The tracker is paused and resumed in step with the activity's own lifecycle.
        screenTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenTracker.resume();
    }
}
