/*
 * Shows one subject's progress, taken from a list passed in the intent: image, name, chapter, test
 * and video counts, a mastery progress bar and a pie chart. onCreate reads the list under "list"
 * and the index under "pos". init then finds the views and binds the subject at that index in one
 * pass, and setupBackButton makes the back image close the screen. subjectList and position must
 * be set before init, because init reads them for every field it fills.
 */
package com.zenriro.pieparent.activities.total_material_covered;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.response.Subject;

import java.util.ArrayList;
import java.util.List;

public class ReportCardDetailActivity extends AppCompatActivity {
    private ImageView backButton,subjectImage;
    private TextView subjectNameText,chapterCountText,testCountText,videoCountText,topicCountText,totalChapterText,progressText;
    private PieChart subjectPieChart;
    private ProgressBar progressBar;
    private List<Subject> subjectList;
    /**
     * Index into subjectList of the subject shown; it must be within the list's bounds, or get
     * throws.
     */
    int position;

    private void init(){
         backButton= findViewById(R.id.backImage) ;
         subjectImage= findViewById(R.id.subImg) ;
         subjectPieChart= findViewById(R.id.reportSubjectPie) ;
         progressBar= findViewById(R.id.subjectProgress) ;
         progressText= findViewById(R.id.progress) ;
         subjectNameText= findViewById(R.id.subjectName);
         chapterCountText= findViewById(R.id.chapterCount);
         topicCountText= findViewById(R.id.topicCount);
         testCountText= findViewById(R.id.testCount);
         videoCountText= findViewById(R.id.videoCount);
         totalChapterText= findViewById(R.id.tvTotalChapter) ;
        // Every value from here on comes from subjectList.get(position); a mastered progress of 35
        // sets the bar to 35 and the text to "35 % ".
        progressBar.setProgress(subjectList.get(position).getMasteredProgress());
        subjectNameText.setText(subjectList.get(position).getSubjectName());
        // The chapter total is also the denominator of the test count, for example 3/12 when 3 of
        // 12 tests are completed.
        totalChapterText.setText("Total Assessment : "+subjectList.get(position).getTotalChapter());
        chapterCountText.setText(String.valueOf(subjectList.get(position).getTotalChapter()));
        topicCountText.setText(String.valueOf(subjectList.get(position).getMasteredProgress()));
        testCountText.setText(subjectList.get(position).getTotalTestCompleted()+"/"+subjectList.get(position).getTotalChapter());
        // Videos completed over the subject's video count, for example 5/20.
        videoCountText.setText(subjectList.get(position).getTotalVideoCompleted()+"/"+subjectList.get(position).getNoVideos());
        Glide.with(getApplicationContext()).load(subjectList.get(position).getSubjectImage()).apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark)).into(subjectImage);
        progressText.setText(subjectList.get(position).getMasteredProgress()+" % ");

        List<PieEntry> entries = new ArrayList<>();

        // The remaining share comes first, then progress, so the two sum to 100; a progress of 35
        // gives slices of 65 and 35.
        entries.add(new PieEntry(100-subjectList.get(position).getMasteredProgress(), "Total Chapter"));
        entries.add(new PieEntry(subjectList.get(position).getMasteredProgress(), "Progress"));
        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(5f);
        // The color resource ids are resolved through the context and matched to the slices by
        // position.
        set.setColors(new int[]{R.color.tab_header,R.color.bg_red_color}, getApplicationContext());
        PieData data = new PieData(set);
        data.setValueFormatter(new PercentFormatter());
        subjectPieChart.setData(data);
        subjectPieChart.setDrawEntryLabels(false);
        subjectPieChart.getDescription().setEnabled(false);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);
        subjectPieChart.setCenterText("Average performance");
        subjectPieChart.setCenterTextColor(getResources().getColor(R.color.header_color));
        subjectPieChart.animateXY(2000,2000);
    }
    private void setupBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getColor with a Theme needs API 23; API 21 and 22 use the older form, and earlier
        // versions leave the status bar color unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_report_card_detail);
        // FLAG_SECURE keeps this screen out of screenshots and recents previews.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
         // Needs the extras to hold a list of Subject under "list"; a missing key gives null, and
         // the first get in init would then throw.
         subjectList = getIntent().getExtras().getParcelableArrayList("list");
        position=getIntent().getExtras().getInt("pos");
        init();
        setupBackButton();
    }
}
