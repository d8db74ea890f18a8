/*
 * Detail screen for one chapter. It reads the chapter id, name, image, subject name and date from
 * the launching intent, shows them in the header, then fetches the week report for that chapter
 * and date. The reply is split into seven per-day topic lists in topicsByDay, which DayAdapter
 * turns into day buttons; choosing a day copies that day's list into topics, which is the list
 * ProgressAdapter draws. Both lists are created once and changed in place, because each adapter
 * holds the same list object. After each status-1 load, Monday is selected automatically.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.weekly.TopicProgress;
import com.zenriro.pieparent.weekly.WeekReportResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppLogger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewKeyFocusDetail extends AppCompatActivity implements DayClickListener {

    private RecyclerView dayRecycler, progressRecycler;
    private DayAdapter dayAdapter;
    TextView noDataText, chapterNameView, subjectNameView;
    ImageView chapterImage, backButton;
    private Integer chapterId;
    private String date, chapterName, subjectName, chapterImageUrl;
    /**
     * Filled with exactly seven entries, Monday to Sunday, on each status-1 reply; a day missing
     * from the reply is stored as an empty list, never as null.
     */
    private List<List<TopicProgress>> topicsByDay = new ArrayList<>(0);
    /**
     * Read by ProgressAdapter; onDaySelected replaces its contents rather than assigning a new
     * list, which would leave the adapter drawing the old one.
     */
    private List<TopicProgress> topics = new ArrayList<>(0);
    ProgressAdapter progressAdapter;

    /**
     * Copies the chosen day's topics into the shared list. It must only run once topicsByDay is
     * filled, or get(position) throws.
     */
    @Override
    public void onDaySelected(int position) {
        // Copies the day's elements instead of sharing the day list, so clearing topics later
        // cannot empty the stored day.
        topics.clear();
        topics.addAll(topicsByDay.get(position));
        progressAdapter.notifyDataSetChanged();
        // For example, a Saturday with no topics in the reply was stored as an empty list, so
        // selecting it shows the no-data text.
        if (topics.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same status-bar handling as the dashboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        setContentView(R.layout.activity_new_key_focus_detail);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        noDataText = findViewById(R.id.textViewNoData);
        chapterNameView = findViewById(R.id.chapterName);
        backButton = findViewById(R.id.backImg);
        subjectNameView = findViewById(R.id.subName);
        chapterImage = findViewById(R.id.chapterImg);
        // getExtras() is used directly, so this screen expects to be started with extras, as
        // ChapterAdapter does.
        date = getIntent().getExtras().getString("date");
        // getInt returns 0 when no int is stored under chapterId.
        chapterId = getIntent().getExtras().getInt("chapterId");
        chapterImageUrl = getIntent().getExtras().getString("chapImg");
        chapterName = getIntent().getExtras().getString("chapName");
        subjectName = getIntent().getExtras().getString("subName");
        AppLogger.logDebug("sub", subjectName + "");
        chapterNameView.setText(chapterName + "");
        subjectNameView.setText(subjectName + "");


        // Both the placeholder and the error image are the watermark drawable, so the watermark
        // shows while loading and after a failed load; DiskCacheStrategy.ALL caches both the
        // source and the resized result.
        Glide.with(this)
                .load(chapterImageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark))
                .into(chapterImage);

        dayRecycler = findViewById(R.id.dayRecycler);
        progressRecycler = findViewById(R.id.progreeRecycler);
        // Four columns, so the seven day buttons wrap into a row of four and a row of three.
        dayRecycler.setLayoutManager(new GridLayoutManager(NewKeyFocusDetail.this, 4));
        // The activity is both the context and the listener; topicsByDay is still empty here, so
        // no buttons show until the reply arrives.
        dayAdapter = new DayAdapter(this, this, topicsByDay);
        dayRecycler.setAdapter(dayAdapter);
        // Created before loadWeekReport so that onDaySelected(0) in the reply has an adapter to
        // notify.
        progressAdapter = new ProgressAdapter(topics);
        progressRecycler.setAdapter(progressAdapter);

        // Runs asynchronously; the rest of onCreate finishes before any data arrives.
        loadWeekReport();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }


    public void loadWeekReport() {
        ApiService service = RetrofitClient.createClient().create(ApiService.class);

        // The date is the text passed on from the dashboard's date view, unchanged.
        Call<WeekReportResponse> call = service.getChapterWeekReport(SessionPrefs.getStudentId(NewKeyFocusDetail.this), chapterId, date);

        call.enqueue(new Callback<WeekReportResponse>() {
            @Override
            public void onResponse(Call<WeekReportResponse> call, Response<WeekReportResponse> response) {
                if (response.isSuccessful()) {


                    WeekReportResponse weekReport = response.body();

                    // Cleared before the status check, so a reply with any other status leaves no
                    // days, and DayAdapter is not notified in that case.
                    topicsByDay.clear();

                    if (weekReport.getStatus() == 1) {

                        // One list per weekday, Monday first, matching the day buttons
                        if (weekReport.getData().getMonday() != null) {
                            topicsByDay.add(weekReport.getData().getMonday());
                        } else {
                            // A null day becomes an empty list, so indices stay aligned with the
                            // Mon to Sun labels and onDaySelected never sees null.
                            topicsByDay.add(new ArrayList<>());
                        }

                        if (weekReport.getData().getTuesday() != null) {
                            topicsByDay.add(weekReport.getData().getTuesday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }
                        if (weekReport.getData().getWednesday() != null) {
                            topicsByDay.add(weekReport.getData().getWednesday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }
                        if (weekReport.getData().getThursday() != null) {
                            topicsByDay.add(weekReport.getData().getThursday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }
                        if (weekReport.getData().getFriday() != null) {
                            topicsByDay.add(weekReport.getData().getFriday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }
                        if (weekReport.getData().getSaturday() != null) {
                            topicsByDay.add(weekReport.getData().getSaturday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }
                        if (weekReport.getData().getSunday() != null) {
                            topicsByDay.add(weekReport.getData().getSunday());
                        } else {
                            topicsByDay.add(new ArrayList<>());
                        }

                        // The buttons are redrawn first, then index 0 is selected, which fills
                        // topics and sets the no-data text to match DayAdapter's initial
                        // highlight.
                        dayAdapter.notifyDataSetChanged();
                        onDaySelected(0);

                    }


                }


            }

            @Override
            public void onFailure(Call<WeekReportResponse> call, Throwable t) {

            }
        });

    }
}
