/*
 * Screen that lists every recorded attempt at one chapter of one subject, along with a count of
 * attempts. onCreate reads the subject (a RegistrationForm) and the ChapterPerformed from the
 * intent extras and the student id from PrefStore. It then shows the loading dialog and starts
 * FetchChapterAttemptsTask, which enqueues a GET to parent/chapter_assesment. The OkHttp callback
 * reads the body on its own thread, then on the UI thread hides the dialog, parses the data array
 * into ChapterCount objects, binds them in a vertical list with bottom spacing and writes the
 * count to countView. A network failure or unreadable body shows the server-unavailable dialog
 * instead.
 */
package com.zenriro.pieparent.activities.anylatics;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.ApiConfig;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.UnsafeOkHttpClient;
import com.zenriro.pieparent.adapter.ChapterCountAdapter;
import com.zenriro.pieparent.bean.ChapterCount;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.ServerErrorDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterPerformedCountActivity extends AppCompatActivity {

    ChapterPerformed chapter;
    LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private PrefStore prefs;
    TextView countView;
    TextView headingView;
    ImageView backImageView;

    ActivityTracker screenTracker;
    private ChapterCountAdapter adapter;
    Integer studentId;
    /**
     * Filled by the response parser and never cleared; its size is what countView shows.
     */
    List<ChapterCount> chapterCounts=new ArrayList<>();
    LoadingDialog loadingDialog;
    private Integer subjectId;

    /**
     * Needs studentId, chapter and subjectId set first, and onCreate assigns all three before
     * starting the task. The call is enqueued, so this returns before any response arrives.
     */
    private void fetchChapterAttempts() {

        String url = ApiConfig.getBaseUrl(this) + "parent/chapter_assesment?studentId="+studentId+"&chapterId="+chapter.getChapterId()+"&subjectId="+subjectId;

        UnsafeOkHttpClient.createClient().newCall(new Request.Builder().addHeader("Authorization",SessionPrefs.getAccessToken(this)).url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp calls back on a background thread, so the dialogs are shown through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ServerErrorDialog.showServerUnavailableDialog(ChapterPerformedCountActivity.this);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read here, off the UI thread, whatever the HTTP status code, and
                    // only the resulting string is passed into the runnable.
                    final String res = response.body().string();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Hidden first so the dialog is gone even when parsing throws.
                            hideLoading();
                            try{
                                AppLogger.logDebug("ParentData",res);
                                JSONObject jsonObject=new JSONObject(res);
                            // A missing or non-array data key throws JSONException, caught below,
                            // so no adapter is set and countView keeps whatever text it had.
                            JSONArray jsonArray=new JSONArray(String.valueOf(jsonObject.getJSONArray("data")));

                            for (int i=0;i<jsonArray.length();i++){

                                JSONObject result=jsonArray.getJSONObject(i);
                                ChapterCount chapterCount = new ChapterCount();
                                // score, attemptedQuestions and lastPractice are required: if one
                                // is missing, the add below is skipped and the attempt is dropped.
                                // The other three fields each have their own try block. For
                                // example, {score:5, attemptedQuestions:10, lastPractice:...}
                                // without correctQuestions is still added, with score 5 and 10
                                // attempted.
                                try {
                                    chapterCount.setScore(result.getInt("score"));
                                    chapterCount.setAttemptedQuestions(result.getInt("attemptedQuestions"));
                                    chapterCount.setLastPractice(result.getString("lastPractice"));
                                    try {
                                        chapterCount.setTotalTimeTakenInMinutes(result.getDouble("totalTimeTakenInMinutes"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        chapterCount.setCorrectQuestions(result.getInt("correctQuestions"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    try {
                                        chapterCount.setIncorrectQuestions(result.getInt("incorrectQuestions"));
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    chapterCounts.add(chapterCount);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                                // Runs even when no attempt parsed, giving an empty list and a
                                // count of 0.
                                adapter = new ChapterCountAdapter(chapterCounts,chapter);
                                recyclerView.setAdapter(adapter);
                                layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setItemAnimator(new DefaultItemAnimator());
                                // Each response adds one more decoration; the 16dp is turned into
                                // pixels in the constructor.
                                recyclerView.addItemDecoration(new BottomSpacingDecoration(getApplicationContext(), 16)); // 16dp spacing
                                recyclerView.setHasFixedSize(true);
                                // Written as a space followed by the size, for example " 3" for
                                // three attempts.
                                countView.setText(" "+chapterCounts.size());
                                }
                                catch (JSONException err){
                                    err.printStackTrace();
                            }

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

    /**
     * Lazily creates one non-cancelable dialog and reuses it.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /**
     * Has no effect when the dialog was never created or is already hidden.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_performed_count);
        // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE );
        screenTracker = new ActivityTracker(this);
        countView=findViewById(R.id.countTest);
        headingView = findViewById(R.id.headingTextView);
        backImageView = findViewById(R.id.backImage);
        // The store must be initialised and loaded before getInt reads student_id.
        prefs = PrefStore.getInstance();
        prefs.init(this);
        prefs.load();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );
        // Requires extras: SUBJECT_ID must hold a RegistrationForm and ChapterPerformed a
        // ChapterPerformed. Otherwise the cast or the null extras throws and the activity fails to
        // start.
        subjectId = ((RegistrationForm) getIntent().getExtras().get("SUBJECT_ID")).getId();
        chapter = (ChapterPerformed) getIntent().getExtras().get("ChapterPerformed");
        studentId = prefs.getInt("student_id");
        recyclerView = findViewById(R.id.performRecycle);
        // The heading shows the chapter field of the ChapterPerformed extra.
        headingView.setText(chapter.chapter);
        // The activity's dialog stays up until the response or failure callback hides it.
        showLoading();
        new FetchChapterAttemptsTask().execute();
        backImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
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
     * Calls fetchChapterAttempts off the UI thread with its own LoadingDialog. As the call is only
     * enqueued, onPostExecute normally dismisses that dialog before the response comes back.
     */
    class FetchChapterAttemptsTask extends AsyncTask<Void, Void, String> {
        LoadingDialog loadingDialog = new LoadingDialog(ChapterPerformedCountActivity.this);
        @Override
        protected String doInBackground(Void... voids) {
            try {
                fetchChapterAttempts();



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
    /**
     * Adds bottomSpacing under every item but the last, so items have gaps between them and none
     * after the end.
     */
    public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
        private int bottomSpacing;

        public BottomSpacingDecoration(Context context, int bottomSpacingInDp) {
            // Converts dp to pixels with the screen density and truncates: 16dp at density 2.0
            // gives 32px, and at 1.5 gives 24px.
            bottomSpacing = (int) android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    bottomSpacingInDp,
                    context.getResources().getDisplayMetrics()
            );




        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For five items, positions 0 to 3 get the bottom offset and position 4 does not.
            int itemPosition = parent.getChildAdapterPosition(view);
            int totalItems = state.getItemCount();

            // Add bottom margin only for items that are not at the end
            if (itemPosition != totalItems - 1) {
                outRect.bottom = bottomSpacing;
            }
        }
    }
}
