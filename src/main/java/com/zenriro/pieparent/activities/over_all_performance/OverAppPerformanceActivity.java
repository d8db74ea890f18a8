/*
 * Shows a learner's overall progress across assessments, practice, videos and chapter reading.
 * onCreate sets up the window, binds the views and then starts one asynchronous request keyed by
 * the stored registration id, with a loading dialog shown until a callback arrives. A successful
 * reply with status 1 has two outcomes. If nothing was attempted, a notice replaces the content.
 * Otherwise each category gets "done/total" text, a one-decimal percentage from calculatePercent
 * and a slice in a four-slice pie chart. A non-2xx reply shows an alert dialog, and a network
 * failure only closes the loading dialog.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.DialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverAppPerformanceActivity extends AppCompatActivity {

    /**
     * Created on first use by showProgress and then reused. hideProgress reads it without a null
     * check, so it must run only after showProgress.
     */
    LoadingDialog progressDialog;
    TextView assessmentTextView,practiceTextView,videoTextView,readChapterTextView,assessmentPerTextView,practicePerTextView,videoPerTextView,readChapterPerTextView,noticeTextView;

    ImageView backImage;
    private PieChart pieChart;

    private LinearLayout parentLayout;
    /**
     * Binds every view that the response callback writes to, so it must run before
     * loadPerformance. The back image closes the screen by calling finish.
     */
    private void initViews() {
        assessmentTextView    = findViewById(R.id.tvAssessment);
        practiceTextView      = findViewById(R.id.tvPractice);
        videoTextView         = findViewById(R.id.tvVideo);
        readChapterTextView   = findViewById(R.id.tvReadChapter);
        assessmentPerTextView = findViewById(R.id.tvAssessmentPer);
        practicePerTextView   = findViewById(R.id.tvPracticePer);
        videoPerTextView      = findViewById(R.id.tvVideoPer);
        readChapterPerTextView= findViewById(R.id.tvReadChapterPer);
        noticeTextView        = findViewById(R.id.tvNotice);
        backImage             = findViewById(R.id.backImage);
        pieChart              = findViewById(R.id.proBarChart);
        parentLayout          = findViewById(R.id.llParent);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * Closes the loading dialog only if it is showing. Every branch of both callbacks calls it, so
     * the dialog does not outlast the request.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Builds the dialog once and skips show() when it is already visible, so repeated calls keep a
     * single dialog on screen.
     */
    public void showProgress() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor exists from Lollipop on. Marshmallow and newer resolve the colour
        // through the theme-aware getColor overload, Lollipop uses the single-argument form, and
        // earlier versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        setContentView(R.layout.activity_over_app_performance);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        initViews();

        // Runs after initViews because the callback writes into the views that method binds.
        loadPerformance();

    }
    // percentage of obtained in total, rounded to one decimal place
    public double calculatePercent(double obtained, double total){

        // Scaling by 10 before rounding keeps one decimal: 1 of 3 gives 333.33, rounded 333,
        // divided by 10 gives 33.3. A zero total gives zero.
        if (total == 0) return 0;
        double per = (((obtained * 10 * 100 / total)));

       // Math.round returns a long, so the cast to double is needed before dividing by 10. A long
       // divided by 10 would drop the tenth, turning 333 into 33 instead of 33.3.
       double  percentage =(double)( Math.round(per))/ 10;

       return percentage;
    }

    public void loadPerformance(){
        showProgress();

        ApiService service = RetrofitClient.createClient().create(ApiService.class);

        int registration_id = SessionPrefs.getRegistrationId(OverAppPerformanceActivity.this);
        Map<String,Integer> map = new HashMap<>();
        // The registration id read from session storage is the only entry in the request map,
        // under the key registration_id.
        map.put("registration_id",registration_id);


        Call<PerformanceResponse> call = service.getOverallPerformance(map);
        // enqueue runs the call in the background. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why they can update views directly.
        call.enqueue(new Callback<PerformanceResponse>() {
            @Override
            public void onResponse(Call<PerformanceResponse> call, Response<PerformanceResponse> response) {
                // Only a 2xx HTTP status reaches parsing. Inside it, only a body status of 1
                // changes the screen. Any other body status leaves the views as inflated, with the
                // dialog closed.
                if (response.isSuccessful()){
                    hideProgress();
                    PerformanceResponse performanceResponse = response.body();
                    if (performanceResponse.getStatus() == 1){

                        // The Integer getters unbox for these comparisons. When all four attempt
                        // counts are zero, the content layout is hidden and the notice is shown
                        // instead of an empty chart.
                        if (performanceResponse.getData().getAttemptAssesment() == 0 &&
                                performanceResponse.getData().getAttemptPractice() == 0 &&
                                performanceResponse.getData().getTotalWatched() == 0 &&
                                performanceResponse.getData().getTotalReadRTC() == 0){
                            parentLayout.setVisibility(View.GONE);
                            noticeTextView.setVisibility(View.VISIBLE);
                        } else {

                            // Each row shows attempted over available. For example, 7 of 20 shows
                            // "7/20", and calculatePercent widens both values to double and
                            // returns 35.0, displayed as "Progress 35.0%". A zero total displays
                            // "Progress 0.0%".
                            assessmentTextView.setText(performanceResponse.getData().getAttemptAssesment()+"/"+performanceResponse.getData().getNumberOfAssesment());
                            assessmentPerTextView.setText("Progress "+calculatePercent(performanceResponse.getData().getAttemptAssesment(),performanceResponse.getData().getNumberOfAssesment())+"%");
                            practiceTextView.setText(performanceResponse.getData().getAttemptPractice()+"/"+performanceResponse.getData().getNumberOfPractice());
                            practicePerTextView.setText("Progress "+calculatePercent(performanceResponse.getData().getAttemptPractice(),performanceResponse.getData().getNumberOfPractice())+"%");
                            videoTextView.setText(performanceResponse.getData().getTotalWatched()+"/"+performanceResponse.getData().getNumberOfVideos());
                            videoPerTextView.setText("Progress "+calculatePercent(performanceResponse.getData().getTotalWatched(),performanceResponse.getData().getNumberOfVideos())+"%");
                            readChapterTextView.setText(performanceResponse.getData().getTotalReadRTC()+"/"+performanceResponse.getData().getNumberOfRTC());
                            readChapterPerTextView.setText("Progress "+calculatePercent(performanceResponse.getData().getTotalReadRTC(),performanceResponse.getData().getNumberOfRTC())+"%");


                            // One slice per category, in the order assessment, practice, video,
                            // reading. Slices are sized by their share of the sum: counts 7, 3, 0
                            // and 10 fill 35%, 15%, 0% and 50% of the circle.
                            List<PieEntry> entries = new ArrayList<PieEntry>();

                            entries.add(new PieEntry(performanceResponse.getData().getAttemptAssesment(), "Assessment"));
                            entries.add(new PieEntry(performanceResponse.getData().getAttemptPractice(), "Practice"));
                            entries.add(new PieEntry(performanceResponse.getData().getTotalWatched(), "Video"));
                            entries.add(new PieEntry(performanceResponse.getData().getTotalReadRTC(), "Read the chapter"));
                            PieDataSet dataSet = new PieDataSet(entries, "");

                            dataSet.setSliceSpace(5);

                            // Colour resource ids matched to the entries in order. The setColors
                            // overload that takes a Context resolves each id into an actual
                            // colour.
                            int[] MY_COLORS = {R.color.bg_over_color, R.color.bg_pink_color, R.color.bg_yell_color,R.color.bg_green_color};
                            dataSet.setColors(MY_COLORS, OverAppPerformanceActivity.this);

                            ChartData<IPieDataSet> data = new PieData(dataSet);


                            // Slice labels are switched off on the chart, the values are drawn in
                            // white 10-point text, and the chart animates in over 2000 ms on both
                            // axes.
                            pieChart.setDrawEntryLabels(false);
                            pieChart.setData(data);
                            pieChart.getDescription().setEnabled(false);
                            data.setValueTextSize(10f);
                            data.setValueTextColor(Color.WHITE);
                            pieChart.animateXY(2000, 2000);
                            pieChart.setCenterText("Overall\nPerformance");
                            pieChart.setCenterTextColor(getResources().getColor(R.color.pia_title_color));

                        }

                    }
                }else {
                    hideProgress();
                    // Reached for any non-2xx reply. The body is never read on this path.
                    DialogHelper.show(OverAppPerformanceActivity.this, "Alert", "No activity performed yet, please try again later", 1, false);

                }
            }

            @Override
            public void onFailure(Call<PerformanceResponse> call, Throwable t) {
              // A network or conversion failure only closes the dialog. No message is shown and
              // the views stay as inflated.
              hideProgress();
            }
        });

    }
}
