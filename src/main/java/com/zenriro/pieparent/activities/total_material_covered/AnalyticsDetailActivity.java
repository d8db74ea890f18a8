/*
 * Shows one chapter's test result: subject image and name, chapter name, correct and incorrect
 * counts, and an accuracy pie chart. onCreate reads these values from the launching intent's
 * extras. init then finds the views, bindData fills them and draws the chart, and setupBackButton
 * makes the back image close the screen. That order matters, because bindData and setupBackButton
 * use the view fields that init assigns.
 */
package com.zenriro.pieparent.activities.total_material_covered;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

public class AnalyticsDetailActivity extends AppCompatActivity{
    private ImageView backButton,subjectImage;
    private PieChart performanceChart;
    private TextView subjectNameText,chapterNameText,correctCountText,accuracyText,incorrectCountText,accuracyIdText;
    private String subjectIcon,subjectImageUrl,subjectName,chapterName;
    /**
     * Whole numbers taken from the intent extras; accuracy is treated as a percentage, so the
     * chart expects it to be between 0 and 100.
     */
    private int accuracy,incorrect,correct,skip;

    private void init(){
        backButton=findViewById(R.id.backImage) ;
        subjectImage=findViewById(R.id.subjectImage) ;
        subjectNameText=findViewById(R.id.subjectName) ;
        chapterNameText=findViewById(R.id.chapterName) ;
        correctCountText=findViewById(R.id.correctCount) ;
        accuracyText=findViewById(R.id.accuracy) ;
        incorrectCountText=findViewById(R.id.incorrectCount) ;
        accuracyIdText=findViewById(R.id.accuracyID) ;
        performanceChart=findViewById(R.id.performancePie) ;
    }

    private void setupBackButton(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindData(){
        // The watermark logo stands in while the subject image loads or if it fails to load.
        Glide.with(this).load(subjectImageUrl).apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark)).into(subjectImage);
        subjectNameText.setText(subjectName);
        chapterNameText.setText(chapterName);
        correctCountText.setText(String.valueOf(correct));
        accuracyText.setText(accuracy+" % ");
        incorrectCountText.setText(String.valueOf(incorrect));

        List<PieEntry> entries = new ArrayList<>();

        // The two slices sum to 100, so each value already is its share; with accuracy 80 the
        // chart shows 80 correct and 20 incorrect.
        entries.add(new PieEntry(accuracy, "Correct"));
        entries.add(new PieEntry(100-accuracy, "Incorrect"));
        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(5f);
        // This overload resolves the two color resource ids through the context, in slice order:
        // correct first, incorrect second.
        set.setColors(new int[]{R.color.check_box_color,R.color.bg_red_color}, getApplicationContext());
        PieData data = new PieData(set);
        performanceChart.setDrawEntryLabels(false);
        data.setValueFormatter(new PercentFormatter());
        performanceChart.setData(data);
        performanceChart.getDescription().setEnabled(false);
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        performanceChart.animateXY(2000,2000);
        performanceChart.setCenterText("Average performance");
        performanceChart.setCenterTextColor(getResources().getColor(R.color.header_color));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Theme overload of getColor needs API 23; API 21 and 22 use the older form, and below
        // 21 the status bar keeps its default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2,getTheme()));
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_analytics_detail);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Bundle.getInt returns 0 for a missing key, so an absent accuracy shows 0 % and a chart
        // that is entirely the Incorrect slice.
        if (getIntent()!=null){
            subjectIcon=getIntent().getExtras().getString("subIcon");
            subjectImageUrl=getIntent().getExtras().getString("subImg");
            subjectName=getIntent().getExtras().getString("sub");
            chapterName=getIntent().getExtras().getString("chapterName");
            accuracy=getIntent().getExtras().getInt("accuracy");
            incorrect=getIntent().getExtras().getInt("inCorrect");
            correct=getIntent().getExtras().getInt("correct");
            skip=getIntent().getExtras().getInt("skip");
            init();
            bindData();
            setupBackButton();
        }
    }
}
