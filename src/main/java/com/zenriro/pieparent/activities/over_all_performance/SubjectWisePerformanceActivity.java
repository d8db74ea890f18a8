/*
 * Shows a learner's progress in one subject, covering only assessments and practice. initViews
 * binds the views and then starts a request built from the launching Intent's SUBJECT_ID extra and
 * the stored registration id. A successful reply with status 1 and non-null data either shows a
 * notice when nothing was attempted or fills two rows and a two-slice pie chart. Both outcomes set
 * the notice and content visibility explicitly. Any other status shows the notice, a non-2xx reply
 * shows an alert, and a network failure only closes the loading dialog.
 */
package com.zenriro.pieparent.activities.over_all_performance;

import android.content.Intent;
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

public class SubjectWisePerformanceActivity extends AppCompatActivity {




    /**
     * Created on first use by showProgress. hideProgress dereferences it without a null check, so
     * a load must always begin with showProgress.
     */
    LoadingDialog progressDialog;
    TextView assessmentTextView,practiceTextView,assessmentPerTextView,practicePerTextView,noticeTextView;
    ImageView backImage;
    private PieChart pieChart;
    private LinearLayout performanceLayout;

    /**
     * Finds every view before starting the load, because the response callback writes into them.
     * No request is made when getIntent returns null.
     */
    private void initViews() {
        performanceLayout     = findViewById(R.id.llPerformance);
        noticeTextView        = findViewById(R.id.tvNotice);
        assessmentTextView    = findViewById(R.id.tvAssessment);
        practiceTextView      = findViewById(R.id.tvPractice);
        assessmentPerTextView = findViewById(R.id.tvAssessmentPer);
        practicePerTextView   = findViewById(R.id.tvPracticePer);
        pieChart              = findViewById(R.id.proBarChartAss);
        backImage = findViewById(R.id.backImage);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        Intent intent = getIntent();
        if (intent!=null) {
            // A missing extra yields 0, which is still sent as subject_id.
            int subject_id = intent.getIntExtra("SUBJECT_ID",0);
            loadSubjectPerformance(subject_id);
        }

    }

    /**
     * Closes the dialog only if it is showing. Every branch of both callbacks calls it, so the
     * dialog never stays up after the request ends.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Builds the dialog once and skips show() when it is already visible.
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

        // setStatusBarColor needs Lollipop. Marshmallow and newer use the theme-aware getColor
        // overload, and older devices keep the default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        setContentView(R.layout.activity_subject_wise_performance);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);

        initViews();

    }
    // percentage of obtained in total, rounded to one decimal place
    public double calculatePercent(double obtained, double total){

        if (total == 0) return 0;
        // Example: 2 of 7 gives 2000 / 7 ≈ 285.71, which rounds to 286 and becomes 28.6 after the
        // division by 10.
        double per = (((obtained * 10 * 100 / total)));

        // The cast to double before dividing keeps the tenth. Dividing the long by 10 would give
        // 28 instead of 28.6.
        double  percentage =(double)( Math.round(per))/ 10;

        return percentage;
    }

    public void loadSubjectPerformance(int subjectId){
        showProgress();

        ApiService service = RetrofitClient.createClient().create(ApiService.class);

        int registration_id = SessionPrefs.getRegistrationId(SubjectWisePerformanceActivity.this);
        Map<String,Integer> map = new HashMap<>();
        map.put("registration_id",registration_id);
            // The request carries two Integer entries, registration_id and subject_id, sent to the
            // subject-wise endpoint.
            map.put("subject_id",subjectId);


        Call<PerformanceResponse> call = service.getSubjectWisePerformance(map);
        // Retrofit runs the call in the background and, on Android, delivers the callbacks on the
        // main thread, so they can update views.
        call.enqueue(new Callback<PerformanceResponse>() {
            @Override
            public void onResponse(Call<PerformanceResponse> call, Response<PerformanceResponse> response) {
                if (response.isSuccessful()){
                    hideProgress();
                    PerformanceResponse performanceResponse = response.body();
                    // A null status or null data leaves the screen as inflated, with only the
                    // dialog closed. Only status 1 with data reaches the display logic.
                    if (performanceResponse.getStatus()!=null) {
                        if (performanceResponse.getStatus() == 1) {
                        if (performanceResponse.getData()!=null) {

                            // The empty state here depends only on assessment and practice
                            // attempts. Video and reading counts are not checked.
                            if (performanceResponse.getData().getAttemptAssesment() == 0 &&
                                    performanceResponse.getData().getAttemptPractice() == 0) {
                                noticeTextView.setVisibility(View.VISIBLE);
                                performanceLayout.setVisibility(View.GONE);
                            } else {
                                // For example, 3 of 4 assessments shows "3/4" and "Progress
                                // 75.0%". A zero total displays "Progress 0.0%" because
                                // calculatePercent returns 0.
                                assessmentTextView.setText(performanceResponse.getData().getAttemptAssesment() + "/" + performanceResponse.getData().getNumberOfAssesment());
                                assessmentPerTextView.setText("Progress " + calculatePercent(performanceResponse.getData().getAttemptAssesment(), performanceResponse.getData().getNumberOfAssesment()) + "%");
                                practiceTextView.setText(performanceResponse.getData().getAttemptPractice() + "/" + performanceResponse.getData().getNumberOfPractice());
                                practicePerTextView.setText("Progress " + calculatePercent(performanceResponse.getData().getAttemptPractice(), performanceResponse.getData().getNumberOfPractice()) + "%");


                                // Two slices, sized by their share of the sum: 3 assessments and 1
                                // practice fill 75% and 25% of the circle. A zero count gives a
                                // zero-size slice.
                                List<PieEntry> entries = new ArrayList<PieEntry>();

                                entries.add(new PieEntry(performanceResponse.getData().getAttemptAssesment(), "Attempted Assessment"));
                                entries.add(new PieEntry(performanceResponse.getData().getAttemptPractice(), "Attempted Practice"));

                                PieDataSet dataSet = new PieDataSet(entries, "");

                                dataSet.setSliceSpace(5);

                                // Colour resource ids applied to the entries in order. The Context
                                // resolves each id into a colour value.
                                int[] MY_COLORS = {R.color.bg_green_color, R.color.button_bg};
                                dataSet.setColors(MY_COLORS, SubjectWisePerformanceActivity.this);

                                ChartData<IPieDataSet> data = new PieData(dataSet);


                                // Slice labels are switched off on the chart, the values are drawn
                                // in white 12-point text, and the chart animates in over 2000 ms
                                // on both axes.
                                pieChart.setDrawEntryLabels(false);
                                pieChart.setData(data);
                                pieChart.getDescription().setEnabled(false);
                                data.setValueTextSize(12f);
                                data.setValueTextColor(Color.WHITE);
                                pieChart.animateXY(2000, 2000);
                                pieChart.setCenterText("Subject \nPerformance");
                                pieChart.setCenterTextColor(getResources().getColor(R.color.pia_title_color));

                                // Visibility is set explicitly here rather than left to the
                                // layout's defaults.
                                noticeTextView.setVisibility(View.GONE);
                                performanceLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        } else {
                            // Any body status other than 1 is treated as having no data: the
                            // notice is shown and the content is hidden.
                            noticeTextView.setVisibility(View.VISIBLE);
                            performanceLayout.setVisibility(View.GONE);
                        }
                    }

                }else {
                    hideProgress();
                    // Reached for any non-2xx reply. The body is not read.
                    DialogHelper.show(SubjectWisePerformanceActivity.this, "Alert", "No data available , please try again later", 1, false);

                }
            }

            @Override
            public void onFailure(Call<PerformanceResponse> call, Throwable t) {
                // A network or conversion failure only closes the dialog, with no message shown.
                hideProgress();
            }
        });

    }
}
