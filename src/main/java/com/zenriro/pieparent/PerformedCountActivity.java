/*
 * Loads one student's assessment attempts for a chapter and lists them with a count. onCreate
 * reads the subject and chapter from the intent extras and the student id from preferences. It
 * then sends an OkHttp GET whose callbacks come back on a worker thread. The callbacks switch to
 * the UI thread to hide the loading dialog and, on success, parse the "data" array into
 * ChapterCount entries shown in a RecyclerView. The class itself is the HTTP callback.
 */
package com.zenriro.pieparent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.adapter.ChapterCountAdapter;
import com.zenriro.pieparent.bean.ChapterCount;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;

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

public class PerformedCountActivity extends AppCompatActivity implements Callback {

    private RegistrationForm subject;
    Integer studentId;
    ChapterPerformed chapter;
    TextView countText;
    private RecyclerView recyclerView;
    private ChapterCountAdapter countAdapter;
    TextView chapterNameText;
    LinearLayoutManager layoutManager;
    LoadingDialog loadingDialog;
    private PrefStore session;
    private ImageView backImage;
    /**
     * Parsed entries are appended to this list, which nothing here clears.
     */
    List<ChapterCount> chapterCounts = new ArrayList<>();

    /**
     * Query values are appended as plain text. For student 5, chapter 7 and subject 3 the path
     * ends in "chapter_assesment?studentId=5&chapterId=7&subjectId=3" after the base URL, which
     * already ends in a slash.
     */
    private void loadChapterAssessment() {
        String url = ApiConfig.getBaseUrl(this) + "student_assesment/chapter_assesment?studentId=" + studentId + "&chapterId=" + chapter.getChapterId() + "&subjectId=" + subject.getId();
        UnsafeOkHttpClient.createClient().newCall(new Request.Builder().url(url).build()).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp calls this on its own thread, so the dialog is dismissed through the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    public void showLoading() {
        // The dialog is created once and reused; making it non-cancelable keeps it up until a
        // callback hides it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_performed_count);
        countText = findViewById(R.id.countTest);
        session = PrefStore.getInstance();
        session.init(this);
        session.load();
        // Both extras must be present: a missing bundle or chapter throws here or at the next
        // getChapterName call.
        subject = (RegistrationForm) getIntent().getExtras().get("SUBJECT_ID");
        chapter = (ChapterPerformed) getIntent().getExtras().get("ChapterPerformed");
        studentId = session.getInt("student_id");
        recyclerView = findViewById(R.id.performRecycle);
        chapterNameText = findViewById(R.id.chapterNamePerformed);
        chapterNameText.setText(chapter.getChapterName());

        backImage = findViewById(R.id.backImg);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request is sent before the dialog is shown. This order still works because the
        // response handler posts to the UI thread and runs only after onCreate returns, so
        // hideLoading cannot come before show.
        loadChapterAssessment();
        showLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // The body is read on the worker thread; a read failure drops to the outer catch
            // below.
            final String body = response.body().string();
            Log.e("KeyFocusDetailsData", body);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    try {
                        JSONObject jsonResponse = new JSONObject(body);

                        // A body without a "data" array throws JSONException, so no adapter is set
                        // and the count text is unchanged.
                        JSONArray jsonArray = new JSONArray(String.valueOf(jsonResponse.getJSONArray("data")));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            final JSONObject obj = jsonArray.getJSONObject(i);

                            ChapterCount chapterCount = new ChapterCount();

                            // score, attemptedQuestions and lastPractice are required: if any is
                            // missing, the whole entry is skipped and not added. The three fields
                            // below have their own try blocks, so a missing one just leaves that
                            // field unset.
                            try {
                                chapterCount.setScore(obj.getInt("score"));
                                chapterCount.setAttemptedQuestions(obj.getInt("attemptedQuestions"));
                                chapterCount.setLastPractice(obj.getString("lastPractice"));
                                try {
                                    chapterCount.setTotalTimeTakenInMinutes(obj.getDouble("totalTimeTakenInMinutes"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    chapterCount.setCorrectQuestions(obj.getInt("correctQuestions"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    chapterCount.setIncorrectQuestions(obj.getInt("incorrectQuestions"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                chapterCounts.add(chapterCount);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }//for-loop

                        // Render RecyclerView

                        countAdapter = new ChapterCountAdapter(chapterCounts, chapter);
                        recyclerView.setAdapter(countAdapter);

                        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.addItemDecoration(new SpaceItemDecoration(getApplicationContext(), 16));
                        recyclerView.setHasFixedSize(true);
                        // The leading space is part of the text; three entries show as " 3".
                        countText.setText(" " + chapterCounts.size());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be read ends as a failed call does, with the dialog hidden.
            onFailure(call, new IOException(e));
        }
    }

    /**
     * Puts a gap below every row but the last, so the list has no trailing space after its final
     * item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(Context ctx, int spacing) {
            // The spacing is given in dp and stored in pixels; 16 dp on a screen with density 2.0
            // becomes 32 px.
            this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, ctx.getResources().getDisplayMetrics());
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                rect.bottom = this.spacing;
            }
        }
    }

}
