/*
 * Shows one chapter's per-topic accuracy for a month as a horizontal bar chart, one week at a time
 * over five weeks. onCreate reads the token, student, chapter and month from the intent and builds
 * the presenter, then initViews wires the clicks, styles the chart and starts the fetch. The
 * presenter calls back showProgress, then hideProgress followed by showData or showError. showData
 * only stores each week's topic list and draws nothing. A bar chart appears only when a week label
 * is tapped: that week's list goes to the presenter, or the chart is cleared when the week has no
 * topics.
 */
package com.zenriro.pieparent.activities.key_focus_detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.chapters.ChapterStats;
import com.zenriro.pieparent.topicreport.TopicData;
import com.zenriro.pieparent.topicreport.TopicResponse;
import com.zenriro.pieparent.topicreport.TopicScore;
import com.zenriro.pieparent.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class KeyFocusDetailActivity extends AppCompatActivity implements OnChartValueSelectedListener, KeyFocusView, View.OnClickListener {

    private TextView week1Text, week2Text, week3Text, week4Text, week5Text, chapterNameText;
    private HorizontalBarChart barChart;
    private ImageView backImage;
    private ChapterStats focusData;
    private KeyFocusPresenter presenter;
    private String authToken, studentId;

    private LoadingDialog progressDialog;
    private LinearLayout barGraphCard;
    private TextView noDataText;
    /**
     * Filled from the intent extras and passed to the fetch as decimal strings. Bundle.getInt
     * yields 0 when an extra is missing.
     */
    int month, year;
    /**
     * The week lists start empty rather than null, so a week tapped before data arrives, or one
     * the response left null, falls into showNoTestWeek.
     */
    private List<TopicScore> week1Items = new ArrayList<>(0);
    private List<TopicScore> week2Items = new ArrayList<>(0);
    private List<TopicScore> week3Items = new ArrayList<>(0);
    private List<TopicScore> week4Items = new ArrayList<>(0);
    private List<TopicScore> week5Items = new ArrayList<>(0);
    /**
     * Passed to showBarChart as the end of both value axes, so an accuracy of 100 fills the full
     * bar length.
     */
    private int chartMax = 100;

    /**
     * Clears any bars left from an earlier week so the chart falls back to its no-data text naming
     * the given week.
     */
    private void showNoTestWeek(int week) {
        barChart.setNoDataText("No Test performed in " + week + " week");
        if (barChart.getData() != null) {
            barChart.getData().clearValues();
        }
        barChart.clear();
        if (barChart.getData() != null) {
            barChart.getData().notifyDataChanged();
        }
        barChart.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {

        // The dialog is built on the first call and reused after that. Making it non-cancelable
        // stops the user dismissing it while the request is still pending.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    @Override
    public void showError(String apiResponseError) {
        // An error swaps the chart card for the message text; showData reverses this when a later
        // response has data.
        noDataText.setVisibility(View.VISIBLE);
        noDataText.setText(apiResponseError);
        barGraphCard.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // The isShowing check makes this harmless when it runs before showProgress or runs twice.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showData(TopicResponse topicResponse) {
        // A null data block and a data block whose five groups are all null both end in the same
        // message.
        if (topicResponse.getData() != null) {
            TopicData topicData = topicResponse.getData();
            if (topicData.getGroup1() == null && topicData.getGroup2() == null && topicData.getGroup3() == null && topicData.getGroup4() == null && topicData.getGroup5() == null) {
                showError("No data avialable for any week");
            } else {
                // From here on, the chart's empty state prompts the user to tap a week, because
                // nothing is drawn until onClick runs.
                barChart.setNoDataText("Tap on the week to view progress.");
                noDataText.setVisibility(View.GONE);
                barGraphCard.setVisibility(View.VISIBLE);

                // Each non-null group replaces that week's list. A null group keeps the empty list
                // and greys its label, but the label stays clickable and leads to showNoTestWeek.
                if (topicData.getGroup1() != null)
                    week1Items = topicData.getGroup1();
                else
                    week1Text.setTextColor(Color.LTGRAY);
                if (topicData.getGroup2() != null)
                    week2Items = topicData.getGroup2();
                else
                    week2Text.setTextColor(Color.LTGRAY);
                if (topicData.getGroup3() != null)
                    week3Items = topicData.getGroup3();
                else
                    week3Text.setTextColor(Color.LTGRAY);
                if (topicData.getGroup4() != null)
                    week4Items = topicData.getGroup4();
                else
                    week4Text.setTextColor(Color.LTGRAY);
                if (topicData.getGroup5() != null)
                    week5Items = topicData.getGroup5();
                else
                    week5Text.setTextColor(Color.LTGRAY);
            }

        } else
            showError("No data avialable for any week");
    }

    public void initViews() {
        week1Text = findViewById(R.id.week1Txt);
        week2Text = findViewById(R.id.week2Txt);
        week3Text = findViewById(R.id.week3Txt);
        week4Text = findViewById(R.id.week4Txt);
        week5Text = findViewById(R.id.week5Txt);
        backImage = findViewById(R.id.backImg);
        chapterNameText = findViewById(R.id.chapterNamePerformed);
        barChart = findViewById(R.id.keyAreaChart);
        barGraphCard = findViewById(R.id.barGraphCard);
        noDataText = findViewById(R.id.no_data);
        // The activity is the listener for the chart, the five week labels and the back image.
        barChart.setOnChartValueSelectedListener(this);
        week1Text.setOnClickListener(this);
        week2Text.setOnClickListener(this);
        week3Text.setOnClickListener(this);
        week4Text.setOnClickListener(this);
        week5Text.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // This runs after presenter is set in onCreate. The chart must be styled before any data
        // is loaded into it.
        presenter.configureChart(barChart);
        // focusData comes from the parcelable extra. A missing extra would fail here on
        // getChapterName or on getChapterId in the next line.
        chapterNameText.setText(focusData.getChapterName());
        presenter.loadData(authToken, studentId, focusData.getChapterId().toString(), year + "", month + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.week1Txt:
                // A week is charted only when its list has at least one topic. Otherwise the bars
                // from an earlier week are cleared and the no-test text for this week is shown.
                if (week1Items != null && week1Items.size() > 0)
                    presenter.showBarChart(week1Items, chartMax, barChart);
                else
                    showNoTestWeek(1);
                break;
            case R.id.week2Txt:
                if (week2Items != null && week2Items.size() > 0)
                    presenter.showBarChart(week2Items, chartMax, barChart);
                else
                    showNoTestWeek(2);
                break;
            case R.id.week3Txt:
                if (week3Items != null && week3Items.size() > 0)
                    presenter.showBarChart(week3Items, chartMax, barChart);
                else {
                    Log.e("Data", "ss");
                    showNoTestWeek(3);
                }
                break;
            case R.id.week4Txt:
                if (week4Items != null && week4Items.size() > 0)
                    presenter.showBarChart(week4Items, chartMax, barChart);
                else
                    showNoTestWeek(4);
                break;
            case R.id.week5Txt:
                if (week5Items != null && week5Items.size() > 0)
                    presenter.showBarChart(week5Items, chartMax, barChart);
                else
                    showNoTestWeek(5);
                break;
            // The back image closes only this screen.
            case R.id.backImg:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_focus_detail);
        // Every key read below is expected in the extras. The bundle itself is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        authToken = bundle.getString("Auth_token");
        studentId = bundle.getString("studentId");
        focusData = bundle.getParcelable("KEY_FOCUS_DATA");
        month = bundle.getInt("MONTH");
        year = bundle.getInt("YEAR");
        // The activity serves as both the presenter's Context and its view, so the presenter's
        // callbacks land on the methods above.
        presenter = new KeyFocusPresenter(this, this);
        initViews();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Each entry's data is the TopicScore that showBarChart attached to it, which is what
        // makes this cast hold.
        Log.e("on Click", ((TopicScore) e.getData()).getChapterTopicName());
    }

    @Override
    public void onNothingSelected() {

    }
}
