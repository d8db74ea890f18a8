/*
 * Shows the result of one assessment or practice session: subject image and names from the
 * launching intent, then correct and incorrect counts, accuracy and a pie fetched from the server.
 * onCreate secures the window, colours the status bar and runs init, which reads the extras,
 * starts the matching request and then fills the views once with only the intent data. When the
 * request answers with status 1, the callback copies the counts into fields and calls
 * populateViews a second time, so that method must cope with null counts.
 */
package com.zenriro.pieparent.activities.logs;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.zenriro.pieparent.activities.logs.domain.AssessmentResponse;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.DialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessmentDetailActivity extends AppCompatActivity {

    private TextView titleText;
    private TextView subjectNameText;
    private TextView chapterNameText;
    private TextView correctCountText;
    private TextView accuracyText;
    private TextView incorrectCountText;

    private ImageView backImage;
    private ImageView subjectImage;

    private String assessId;
    private String practiceId;

    private String subjectName;
    private String chapterName;
    private String subjectImageUrl;

    /**
     * Null until a status-1 response arrives; populateViews skips the text and the pie slice of
     * any count that is still null.
     */
    private Integer correctCount;
    private Integer incorrectCount;
    private Integer accuracy;
    private Integer durationValue;

    private PieChart performancePie;

    LoadingDialog loadingDialog;

    /**
     * The request is started before the views below are found; this works because the Retrofit
     * callback is delivered later on the main thread, after init has bound them.
     */
    private void init() {
        titleText = findViewById(R.id.tvTitle);
        if (getIntent() != null) {
            // Any type other than "Assessment" (compared ignoring case), including a missing one,
            // is treated as a practice.
            String activityType = getIntent().getExtras().getString("activityType");
            chapterName = getIntent().getExtras().getString("chapterName");
            subjectName = getIntent().getExtras().getString("subjectName");
            subjectImageUrl = getIntent().getExtras().getString("subjectImg");

            if ("Assessment".equalsIgnoreCase(activityType)) {
                titleText.setText("Assessment Detail");
                assessId = getIntent().getExtras().getString("assessId");
                loadAssessment(assessId);
            } else {
                titleText.setText("Practice Detail");
                practiceId = getIntent().getStringExtra("practiceId");
                loadPractice(practiceId);
            }
        }

        backImage = findViewById(R.id.backImage);
        subjectImage = findViewById(R.id.subjectImage);
        subjectNameText = findViewById(R.id.subjectName);
        chapterNameText = findViewById(R.id.chapterName);
        correctCountText = findViewById(R.id.correctCount);
        accuracyText = findViewById(R.id.accuracy);
        incorrectCountText = findViewById(R.id.incorrectCount);
        performancePie = findViewById(R.id.performancePie);
        // First pass: the counts are still null, so only the image, subject and chapter are set
        // and the pie gets an empty data set.
        populateViews();
    }

    private void bindBackButton() {
        backImage.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Each call builds a new data set from the current fields and replaces the chart's data, so
     * calling it again after the fetch redraws the pie.
     */
    private void populateViews() {
        Glide.with(this)
                .load(subjectImageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.logo_watermark).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.logo_watermark))
                .into(subjectImage);

        subjectNameText.setText(subjectName);
        chapterNameText.setText(chapterName);
        if (correctCount != null) {
            correctCountText.setText(String.valueOf(correctCount));
        }

        if (accuracy != null) {
            // Accuracy is shown as given with a percent sign, e.g. 80 becomes "80 % ".
            accuracyText.setText(accuracy + " % ");
        }
        if (incorrectCount != null) {
            incorrectCountText.setText(String.valueOf(incorrectCount));
        }

        // Only non-null counts become slices, so with correct 7 and incorrect 3 the pie has two
        // slices in that order, and with only incorrect set it has one.
        List<PieEntry> entries = new ArrayList<PieEntry>();

        if (correctCount != null) {
            entries.add(new PieEntry(correctCount, "Correct"));
        }

        if (incorrectCount != null) {
            entries.add(new PieEntry(incorrectCount, "Incorrect"));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(5f);

        // Colours are resource ids resolved through the context and assigned by slice order: the
        // first slice takes check_box_color, the second bg_red_color, so a lone Incorrect slice
        // takes the first colour.
        dataSet.setColors(new int[]{R.color.check_box_color, R.color.bg_red_color}, getApplicationContext());
        PieData data = new PieData(dataSet);
        performancePie.setDrawEntryLabels(false);

        data.setValueFormatter(new PercentFormatter());

        performancePie.setData(data);

        performancePie.getDescription().setEnabled(false);

        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);

        // Animates both axes over 2000 ms each time the data is set.
        performancePie.animateXY(2000, 2000);
        performancePie.setCenterText("Average performance");
    }

    /**
     * Relies on showLoading having created the dialog; each request method calls showLoading
     * before its callback can reach this.
     */
    public void hideLoading() {
        if (this.loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    /**
     * Creates the dialog lazily and reuses it, and does not show it twice if two requests overlap.
     */
    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics_detail);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings and blanks it in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        int currentApiVersion = Build.VERSION.SDK_INT;
        // From API 23 the colour is resolved against the theme, and from API 21 the older lookup
        // is used. Below 21 the status bar colour is left as is, since setStatusBarColor exists
        // only from 21.
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, this.getTheme()));
        } else if (currentApiVersion >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        // init finds backImage, so it must run before bindBackButton attaches the click handler.
        init();
        bindBackButton();
    }

    public void loadAssessment(String assessId) {
        showLoading();
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // The map holds a single entry, the id under the key assementId.
        params.put("assementId", assessId);

        apiService
                .getAssessmentDetail(params)
                .enqueue(new Callback<AssessmentResponse>() {
                    @Override
                    public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                        // The loader is hidden on every answer and on failure; a
                        // non-successful response hides it before the alert is shown.
                        hideLoading();
                        if (response.isSuccessful()) {
                            AssessmentResponse assessmentResponse = response.body();
                            // A null body or status, like any status other than 1, leaves the
                            // screen unchanged.
                            if (assessmentResponse != null && assessmentResponse.getStatus() != null && assessmentResponse.getStatus() == 1) {
                                correctCount = assessmentResponse.getData().getTotalCorrect();
                                incorrectCount = assessmentResponse.getData().getTotalIncorrect();
                                durationValue = assessmentResponse.getData().getDuration();
                                accuracy = assessmentResponse.getData().getAccuracy();
                                populateViews();
                            }

                        } else {
                            DialogHelper.show(AssessmentDetailActivity.this, "Alert", "No data available , please try again later", 1, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                        hideLoading();
                    }
                });

    }

    /**
     * Same flow as loadAssessment, but against the practice endpoint with the practiceId key. The
     * answer is read as the same AssessmentResponse type and fills the same fields.
     */
    public void loadPractice(String practiceId) {
        showLoading();
        ApiService apiService = RetrofitClient.createClient().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("practiceId", practiceId);

        apiService
                .getPracticeDetail(params)
                .enqueue(new Callback<AssessmentResponse>() {
                    @Override
                    public void onResponse(Call<AssessmentResponse> call, Response<AssessmentResponse> response) {
                        hideLoading();
                        if (response.isSuccessful()) {
                            AssessmentResponse assessmentResponse = response.body();
                            if (assessmentResponse != null && assessmentResponse.getStatus() != null && assessmentResponse.getStatus() == 1) {
                                correctCount = assessmentResponse.getData().getTotalCorrect();
                                incorrectCount = assessmentResponse.getData().getTotalIncorrect();
                                durationValue = assessmentResponse.getData().getDuration();
                                accuracy = assessmentResponse.getData().getAccuracy();
                                populateViews();
                            }

                        } else {
                            // Unlike a successful answer with a status other than 1, an HTTP error
                            // shows an alert.
                            DialogHelper.show(AssessmentDetailActivity.this, "Alert", "No data available , please try again later", 1, false);
                        }
                    }

                    @Override
                    public void onFailure(Call<AssessmentResponse> call, Throwable t) {
                        // A network failure only hides the loader; the screen keeps the intent
                        // data and no alert is shown.
                        hideLoading();
                    }
                });

    }
}
