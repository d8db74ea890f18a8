/*
 * Shows one subject's test result. The subject arrives as JSON in the launching intent and is
 * parsed with Gson. Its test summary and progress then fill text views, a chapter image and a
 * two-slice pie chart. onCreate sets the status bar color, inflates the layout and then calls
 * populateReport, which looks up every view before using it. When either the summary or the
 * progress is missing, the report layout is hidden and a notice is shown instead. Each count that
 * is null shows "No Data" in place of a number.
 */
package com.zenriro.pieparent.activities.subject_analytics;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.dashboard.TestProgress;
import com.zenriro.pieparent.dashboard.TestSummary;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.DateUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class SubjectAnalyticsActivity extends AppCompatActivity {

    private TextView testDateView;
    private TextView chapterNameView;
    private TextView subjectNameView;
    private TextView accuracyIdView;
    private TextView correctCountView;
    private TextView incorrectCountView;
    private LinearLayout subjectReportLayout;
    private TextView noticeView;
    private PieChart pieChart;
    /**
     * Percentage of attempted questions answered correctly, floored to a whole number; it stays
     * null unless both the correct and attempted counts are present.
     */
    Double accuracy;
    private TestSummary chapterInfo = new TestSummary();
    private TestProgress scoreStats = new TestProgress();
    private DashboardSubject report;
    private ImageView chapterImageView;
    private TextView accuracyView;
    private String subjectNameExtra;
    private String subjectImgUrl;

    /**
     * Looks up the views, reads the intent extras and fills the report; it must run after
     * setContentView, or every findViewById call returns null.
     */
    private void populateReport(){
        noticeView = findViewById(R.id.notice);
        pieChart = findViewById(R.id.progressBarChart);
        subjectReportLayout = findViewById(R.id.subjectReportLayout);
        testDateView = findViewById(R.id.testDate);
        chapterNameView = findViewById(R.id.chapterName);
        subjectNameView = findViewById(R.id.subjectName);
        chapterImageView = findViewById(R.id.chapterImg);
        correctCountView = findViewById(R.id.correctCount);
        accuracyView = findViewById(R.id.accuracy);
        accuracyIdView = findViewById(R.id.accuracyID);
        incorrectCountView = findViewById(R.id.incorrectCount);

        ImageView backImage = findViewById(R.id.backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (getIntent()!=null){
            String subject = getIntent().getStringExtra("subject");
            subjectNameExtra = getIntent().getStringExtra("SUBJECTNAME");
            subjectImgUrl = getIntent().getStringExtra("subjectImg");
            // The "subject" extra holds a DashboardSubject as JSON; the other two extras are only
            // stored in fields here.
            report = new Gson().fromJson(subject,DashboardSubject.class);
        }
        chapterInfo=report.getTestSummary();
        scoreStats = report.getTestProgress();
        // If either part is missing no report can be drawn, so only the notice stays visible.
        if(scoreStats==null||chapterInfo==null){
            subjectReportLayout.setVisibility(View.GONE);
            noticeView.setVisibility(View.VISIBLE);
        }else{
            subjectReportLayout.setVisibility(View.VISIBLE);
            noticeView.setVisibility(View.GONE);
            subjectNameView.setText(chapterInfo.getSubjectName());
            chapterNameView.setText(chapterInfo.getChapterName());

            Timestamp date = null;
            try {
                chapterInfo.getDate();
                // A date that fails to parse is caught below and leaves date null, so the view
                // falls back to the no-date text.
                date = DateUtils.parseDayMonthYear(chapterInfo.getDate());
                AppLogger.logDebug("Date", chapterInfo.getDate());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(chapterInfo.getDate()!=null && date!=null){
                testDateView.setText(DateUtils.formatDate(date.getTime()));
            } else {
                testDateView.setText("No date available");
            }

            AppLogger.logDebug("img",""+chapterInfo.getChapterImage());
            AppLogger.logDebug("attempted",""+scoreStats.getNoAttemptedCount());
            AppLogger.logDebug("correct",""+scoreStats.getNoCorrectCount());
            // The watermark logo shows while loading and also when loading fails, and Glide caches
            // both the source and the transformed image on disk.
            Glide.with(this)
                    .load(chapterInfo.getChapterImage())
                    .apply(new RequestOptions().placeholderOf(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark))
                    .into(chapterImageView);

            if(scoreStats.getNoCorrectCount()!=null && scoreStats.getNoAttemptedCount()!=null){
                // Example: 7 correct of 9 attempted gives 0.777..., which the scaling below turns
                // into 77.0.
                accuracy = Double.valueOf(scoreStats.getNoCorrectCount()) / Double.valueOf(scoreStats.getNoAttemptedCount());

            }else {
                accuracyView.setText("No Data");
            }
            if(accuracy!=null){
                accuracy *= 100;
                // This floors rather than rounds, so 77.9 becomes 77.0, and the Double still
                // prints with its ".0", as in "77.0 % ".
                accuracy = Math.floor(accuracy);
            }

            AppLogger.logDebug("accu",""+accuracy);
            if(scoreStats.getNoCorrectCount()!=null){
                correctCountView.setText(""+scoreStats.getNoCorrectCount());
            }else {
                correctCountView.setText("No Data");
            }
            if(scoreStats.getNoIncorrectCount()!=null){
                incorrectCountView.setText(""+scoreStats.getNoIncorrectCount());
            }else {
                incorrectCountView.setText("No Data");
            }
            if(accuracy!=null){
                // The accuracy view and the accuracyID view show the same value, but only the
                // first gets "No Data" when the value is missing.
                accuracyView.setText(accuracy+" % ");
                accuracyIdView.setText(accuracy+" % ");
            }else {
                accuracyView.setText("No Data");
            }

            List<PieEntry> pieEntries = new ArrayList<>();

            // Entry order fixes the colors: the first slice takes bg_correct_color and the second
            // takes bg_red_color from the array below.
            pieEntries.add(new PieEntry(scoreStats.getCorrectCount(), "Correct"));

            pieEntries.add(new PieEntry(scoreStats.getIncorrectCount(), "Incorrect"));

            PieDataSet dataSet = new PieDataSet(pieEntries, "");

            PieData data = new PieData(dataSet);

            dataSet.setSliceSpace(0.0f);

            // These are resource ids, and the overload that takes a Context resolves them into
            // actual color values.
            dataSet.setColors(new int[]{R.color.bg_correct_color,R.color.bg_red_color},this);
            pieChart.setData(data);
            pieChart.setDrawEntryLabels(false);
            pieChart.getDescription().setEnabled(false);
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.WHITE);
            pieChart.animateXY(2000,2000);
            pieChart.setCenterText("Average\n Performance");
            pieChart.setCenterTextColor(getResources().getColor(R.color.pia_title_color));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getColor(int, Theme) exists only from API 23, so API 21 and 22 use the older overload
        // and older devices keep the default status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary2,getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_subject_analytics);
        populateReport();

    }
}
