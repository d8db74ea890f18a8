/*
 * Shows one subject's practice topics in a vertical list, filled by a single Retrofit call made
 * when the activity is created. onCreate wires the views, reads the subject from the intent and
 * hands the topics list to TopicAdapter before loadTopics runs. The callback then refills that
 * same list and notifies the adapter. A LoadingDialog covers the request, and a notice view
 * appears when the server returns no usable topics.
 */
package com.zenriro.pieparent.activities.test_report;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.test_report.adapter.TopicAdapter;
import com.zenriro.pieparent.bean.test.ChapterTopic;
import com.zenriro.pieparent.bean.test.TopicListResponse;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.ServerErrorDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Practice test report of one subject: the subject's topics, each with the number of practice
 * tests the child took on it. Started from the home tile "Practice Test Report" with the extras
 * "SUBJECT_ID" (int) and "subject" (a list of DashboardSubject).
 */
public class TestReportActivity extends AppCompatActivity {

    private RecyclerView topicRecycler;
    private TextView headingText, noticeText;
    private ImageView backImage;
    private TopicAdapter topicAdapter;
    /**
     * TopicAdapter holds this same list, so it must be changed in place and followed by
     * notifyDataSetChanged; assigning a new list would leave the adapter on the old one.
     */
    private final List<ChapterTopic> topics = new ArrayList<>();
    LoadingDialog progressDialog;
    int subjectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23 the theme-aware getColor is used, and the one-argument form covers API 21
        // and 22. Older versions keep the default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_test_report);
        // FLAG_SECURE keeps the report out of screenshots, screen recordings and the recents
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        topicRecycler = findViewById(R.id.topicRecycler);
        headingText = findViewById(R.id.headingTextView);
        noticeText = findViewById(R.id.tvNotice);
        backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to 0 when the extra is missing, and that value is sent unchanged to the topics
        // request.
        subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        ArrayList<DashboardSubject> subjectItem = getIntent().getParcelableArrayListExtra("subject");
        // The "subject" extra must hold at least one entry; only the first entry's name is used
        // for the heading.
        headingText.setText(subjectItem.get(0).getSubjectName());

        topicAdapter = new TopicAdapter(this, topics);
        topicRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        topicRecycler.setAdapter(topicAdapter);
        loadTopics();
    }

    private void loadTopics() {
        showProgress();
        ApiService service = RetrofitClient.createClient().create(ApiService.class);
        service.getPracticeTopics(SessionPrefs.getStudentId(this), subjectId).enqueue(new Callback<TopicListResponse>() {
            @Override
            public void onResponse(Call<TopicListResponse> call, Response<TopicListResponse> response) {
                hideProgress();
                TopicListResponse body = response.body();
                // Topics are shown only for a successful HTTP reply whose status is 1 and whose
                // topic list is non-empty. Any other reply shows the notice and leaves the list as
                // it was; for example, status 1 with an empty list still shows the notice.
                if (response.isSuccessful() && body != null && body.getStatus() != null && body.getStatus() == 1
                        && body.getTopics() != null && !body.getTopics().isEmpty()) {
                    topics.clear();
                    topics.addAll(body.getTopics());
                    topicAdapter.notifyDataSetChanged();
                    noticeText.setVisibility(View.GONE);
                } else {
                    noticeText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<TopicListResponse> call, Throwable t) {
                hideProgress();
                // A network or conversion failure shows the server dialog instead of the notice.
                ServerErrorDialog.showServerUnavailableDialog(TestReportActivity.this);
            }
        });
    }

    public void showProgress() {
        // The dialog is created on first use and reused after that; calling this while it is
        // already showing does nothing.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or the dialog is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
