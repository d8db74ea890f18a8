/*
 * Shows a child's learning time per content category and names the category with the most time.
 * onCreate sets up the window and calls init, which binds views, installs a horizontal list layout
 * and starts loadPerformance. The network callback then swaps in a two-column grid, fills it
 * through PerformanceAdapter and sets the headline text. showProgress and hideProgress share the
 * single progressDialog field around the request.
 */
package com.zenriro.pieparent.activities.student_performance;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.DateUtils;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class LearningPerformanceActivity extends AppCompatActivity {


    public RecyclerView recyclerView;
    ImageView backImageView;
    TextView learnerTypeText, noticeText;
    LoadingDialog progressDialog;
    LinearLayout childDataLayout;
    /**
     * Running maximum for the scan in loadPerformance; because it starts at 0, only a positive
     * time can set topCategory.
     */
    long maxCalculatedTime = 0;
    String topTimeText, topCategory;
    private PerformanceAdapter performanceAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<StudentPerformanceDetail> performanceDetails = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The getColor overload that takes a Theme exists only from API 23; API 21 and 22 use the
        // older overload, and older devices keep the default status bar colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }

        setContentView(R.layout.activity_learning_performance);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, so the
        // performance data cannot be captured from the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        init();
    }

    private void init() {
        recyclerView = findViewById(R.id.rvLearningPerformance);
        backImageView = findViewById(R.id.backImage);
        learnerTypeText = findViewById(R.id.tvWhichTypeLearner);
        noticeText = findViewById(R.id.tvNotice);
        childDataLayout = findViewById(R.id.llChildData);

        // The horizontal layout set here is what the list keeps if the request fails or returns no
        // details; a successful load replaces it.
        setupRecyclerView();
        loadPerformance();

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadPerformance() {
        showProgress();
        // The registration id is sent for both of the first two parameters, each turned into a
        // String by concatenation, along with the student id, access token and device id from the
        // session.
        Call<StudentPerformanceResponse> call = RetrofitClient.createClient().create(ApiService.class).
                getStudentPerformance("" + SessionPrefs.getRegistrationId(this), "" + SessionPrefs.getRegistrationId(this), "" + SessionPrefs.getStudentId(this), SessionPrefs.getAccessToken(this), Validator.getDeviceId(this));
        call.enqueue(new Callback<StudentPerformanceResponse>() {

            @Override
            public void onResponse(Call<StudentPerformanceResponse> call, Response<StudentPerformanceResponse> response) {
                // The dialog is dismissed before any branch, so it closes even when the response
                // is unsuccessful or its body is ignored.
                hideProgress();
                if (response.isSuccessful()) {

                    StudentPerformanceResponse body = response.body();
                    if (body.getStatus() != null) {

                        if (body.getStatus() == 1) {

                            // An empty details list leaves the screen unchanged: no grid, no
                            // headline and no notice.
                            if (body.getDetails().size() != 0) {
                                try {
                                    // The adapter holds this same list, so the row order on screen
                                    // is the server's order.
                                    performanceDetails = body.getDetails();
                                    recyclerView.setLayoutManager(new GridLayoutManager(LearningPerformanceActivity.this, 2));
                                    performanceAdapter = new PerformanceAdapter(LearningPerformanceActivity.this, performanceDetails);
                                    recyclerView.setAdapter(performanceAdapter);

                                    for (int i = 0; i < body.getDetails().size(); i++) {

                                        // Strict greater-than keeps the first entry among ties;
                                        // for times 120, 300, 300 the second entry becomes the top
                                        // one.
                                        if (Long.valueOf(body.getDetails().get(i).getCalculatedTime()) > maxCalculatedTime) {

                                            maxCalculatedTime = Long.valueOf(body.getDetails().get(i).getCalculatedTime());
                                            // topTimeText keeps the formatted time of the current
                                            // leader and is updated together with topCategory.
                                            topTimeText = DateUtils.formatElapsedHms(Long.valueOf(body.getDetails().get(i).getCalculatedTime()));
                                            topCategory = body.getDetails().get(i).getCategoryType();
                                        }
                                    }

                                    // If no time beats 0, topCategory stays null; the resulting
                                    // exception is caught below after the list is already shown.
                                    if (topCategory.equalsIgnoreCase("RTC")) {
                                        learnerTypeText.setText("Read Books");
                                    } else if (topCategory.equalsIgnoreCase("2D")) {
                                        learnerTypeText.setText("2D Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("2D_C")) {
                                        learnerTypeText.setText("2DC Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("3D")) {
                                        learnerTypeText.setText("3D Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("LB")) {
                                        learnerTypeText.setText("LB Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("LV")) {
                                        learnerTypeText.setText("LV Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("RLV")) {
                                        learnerTypeText.setText("RLV Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("LVS")) {
                                        learnerTypeText.setText("LVS Watched Video");
                                    } else if (topCategory.equalsIgnoreCase("VL")) {
                                        learnerTypeText.setText("VL Watched Video");
                                    } else {
                                        // Any code not matched above, such as an empty string, is
                                        // shown exactly as received.
                                        learnerTypeText.setText(topCategory);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            // Any status other than 1 hides the child data block and shows the
                            // notice instead; a null status changes nothing.
                            noticeText.setVisibility(View.VISIBLE);
                            childDataLayout.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<StudentPerformanceResponse> call, Throwable t) {
                hideProgress();
                // The dialog text is the throwable's toString followed directly by its message,
                // with no separator.
                FinishingDialogHelper.show(LearningPerformanceActivity.this, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }

    private void setupRecyclerView() {
        // Initial layout for the list before any data arrives.
        layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // change animation
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void hideProgress() {
        // Precondition: showProgress must have run first, because the dialog is only created
        // there.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    public void showProgress() {

        // The dialog is created once and reused on later calls, and the isShowing check stops a
        // second show while it is already up.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
