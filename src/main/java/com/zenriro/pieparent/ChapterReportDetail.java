/*
 * Shows one chapter's result report from objects passed in the launching Intent. It fills in the
 * score, question count, time taken and chapter name, loads the chapter image through Glide and
 * draws a donut chart of correct against incorrect answers. onCreate inflates the layout and calls
 * loadReport, which reads the extras and stored preferences, binds the views, draws the chart and
 * then switches it to percent values. The ActivityTracker built in loadReport is paused and
 * resumed with the activity lifecycle. The back image and the Up button both just finish the
 * screen.
 */
package com.zenriro.pieparent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import com.zenriro.pieparent.bean.ChapterCount;
import com.zenriro.pieparent.bean.ChapterPerformed;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.ActivityTracker;
import com.zenriro.pieparent.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class ChapterReportDetail extends AppCompatActivity {
    List<ChapterCount>chapterCounts= new ArrayList<>();
    ChapterCount chapterCount;
    private PieChart analysisChart;
    private ImageView chapterImageView;
    ChapterPerformed performed;
    private TextView scoreView;
    private TextView chapterNameView;
    Integer studentId;
    RegistrationForm subject;
    private TextView topicView;
    private TextView questionsView;
    private TextView timeView;
    private ImageView backImageView;
    ActivityTracker reportTracker;
    private PrefStore preferences;

    /**
     * Percentages use integer arithmetic before widening to float, so 7 correct of 9 gives 77, not
     * 77.78; a count is divided only when it is non-zero, so its total is then non-zero too.
     */
    private void drawPieChart(ChapterCount chapterCount){
        List<PieEntry> entries = new ArrayList<PieEntry>();
        boolean correctShown=chapterCount.getCorrectCount()!=null&&chapterCount.getCorrectCount()!=0;
        if(correctShown) {
            float correctPercentage=chapterCount.getCorrectCount()*100/chapterCount.getTotalQuestions();
            entries.add(new PieEntry(correctPercentage, " "));
        }
        // When both counts are null or zero, no entries are added and the chart gets a data set
        // with no slices.
        if(chapterCount.getIncorrectCount()!=null&&chapterCount.getIncorrectCount()!=0) {
            float incorrectPercentage=chapterCount.getIncorrectCount()*100/chapterCount.getTotalQuestions();
            entries.add(new PieEntry(incorrectPercentage, " "));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0f);
        // Colour order follows entry order: the correct slice, when there is one, gets the correct
        // colour, and the incorrect slice the incorrect one.
        dataSet.setColors(correctShown ? new int[]{R.color.correct_color, R.color.incorrect_color} : new int[]{R.color.incorrect_color}, this);
        PieData data = new PieData(dataSet);
        // PercentFormatter appends a percent sign to each drawn slice value.
        data.setValueFormatter(new PercentFormatter());
        analysisChart.setData(data);
        analysisChart.invalidate();
        analysisChart.getDescription().setEnabled(false);
        analysisChart.setData(data);
        analysisChart.setDrawHoleEnabled(true);
        analysisChart.setTransparentCircleRadius(0f);
        analysisChart.setHoleRadius(80f);
        analysisChart.getLegend().setEnabled(false);
        // Passing null clears any slice left highlighted from an earlier draw.
        analysisChart.highlightValues(null);
        data.setValueTextSize(16f);
        data.setValueTextColor(Color.DKGRAY);
        // Both axes animate over 2000 ms, so the slices sweep in over two seconds.
        analysisChart.animateXY(2000,2000);
    }

    /**
     * With percent values on, each slice is drawn as its share of the entries' sum; the truncated
     * 77 and 22 (sum 99) display as about 77.8 and 22.2.
     */
    private void enablePercentValues(){
        analysisChart.setUsePercentValues(true);
    }
    /**
     * The tracker is created here, so onPause and onResume rely on onCreate having run this first.
     */
    private void loadReport(){
        reportTracker=new ActivityTracker(this);
        preferences=PrefStore.getInstance();
        // init and load must run before getInt so the stored student id is available.
        preferences.init(this);
        preferences.load();
        // getExtras() is used directly, so the Intent must carry extras holding these keys; the
        // two report objects come back through Serializable.
        performed= (ChapterPerformed) getIntent().getExtras().getSerializable("ChapterPerformed");
        subject= (RegistrationForm) getIntent().getExtras().get("SUBJECT_ID");
        studentId=preferences.getInt("student_id");
        chapterCount=(ChapterCount)getIntent().getExtras().getSerializable("ChapterCount");
        analysisChart=findViewById(R.id.chapterReportAna);

        backImageView=findViewById(R.id.backImage);
        chapterImageView=findViewById(R.id.chapterImage);
        scoreView=findViewById(R.id.score1);
        chapterNameView=findViewById(R.id.chapterName);
        topicView=findViewById(R.id.topic);
        // Concatenating with "" makes a string, since setText(int) would treat the number as a
        // string resource id.
        scoreView.setText(""+chapterCount.getScore());
        if(performed.getChapterName()!=null) {
            chapterNameView.setText(""+performed.getChapterName());
        }else {
            chapterNameView.setText("No Data");
        }
        questionsView=findViewById(R.id.ques1);
        questionsView.setText(chapterCount.getTotalQuestions()+"");
        timeView=findViewById(R.id.Time1);
        // The time is shown as a number followed by "min".
        timeView.setText(chapterCount.getTimeTaken()+"min");
        topicView.setText(performed.getChapterName()+"");
        // The same watermark drawable is shown while the image loads and if loading fails, and all
        // fetched data is kept in Glide's disk cache.
        RequestOptions options =
                new RequestOptions()
                        .placeholder(R.drawable.logo_watermark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.logo_watermark);
        Glide.with(this)
                .load(performed.getChapterImage())
                .apply(options)
                .into(chapterImageView);
        // The chart is drawn only after chapterCount has been read from the extras.
        drawPieChart(chapterCount);
        enablePercentValues();
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_detail);
        loadReport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's Up button; it closes the screen in the same way as
        // the back image.
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        super.onPause();
        reportTracker.pause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        reportTracker.resume();
    }
}
