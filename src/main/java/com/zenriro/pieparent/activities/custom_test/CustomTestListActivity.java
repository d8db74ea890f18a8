/*
 * Shows the custom tests created for one subject and opens a chosen test's questions. onCreate
 * calls init, which reads SUBJECT_ID and SUBJECTNAME from the intent, sets up the toolbar, back
 * arrow and list, and starts loadTests. showStartDialog takes a test and refuses it with a toast
 * when its status is false. Otherwise it asks for confirmation and calls loadQuestions, which
 * fetches the questions and starts CustomTestQuestionsActivity with them, the test as JSON and the
 * subject id. The subject id and name from the intent are reused by every later request and by the
 * list adapter.
 */
package com.zenriro.pieparent.activities.custom_test;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.adapter.TestListAdapter;
import com.zenriro.pieparent.activities.custom_test.bean.CreateTestList;
import com.zenriro.pieparent.activities.custom_test.bean.CreateTestListData;
import com.zenriro.pieparent.activities.custom_test.bean.CustomTestQuestionData;
import com.zenriro.pieparent.activities.custom_test.bean.ObjectiveQuestionsList;
import com.zenriro.pieparent.activities.custom_test.ui.CustomTestQuestionsActivity;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CustomTestListActivity extends AppCompatActivity {

    LoadingDialog progressDialog;
    Toolbar toolbar;
    /**
     * 0 when the intent lacks the extra; it is sent unchanged with the test list request.
     */
    int subjectId;
    RecyclerView testList;
    TextView noticeText;
    String subjectName;
    TestListAdapter testAdapter;
    /**
     * Replaced by the server's list on each successful load.
     */
    List<CreateTestList> tests = new ArrayList<>();
    ArrayList<ObjectiveQuestionsList> questions = new ArrayList<ObjectiveQuestionsList>();


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the theme-aware getColor overload is used; API 21 and 22 use the older
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_total_custom_test);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        init();

    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            subjectId = intent.getIntExtra("SUBJECT_ID", 0);
            subjectName = intent.getStringExtra("SUBJECTNAME");
        }

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The back arrow is looked up inside the toolbar view rather than the whole layout.
        ImageView backArrow = toolbar.findViewById(R.id.backImage);

        testList = findViewById(R.id.rvCustomTestList);
        noticeText = findViewById(R.id.tvNotice);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        testList.setLayoutManager(layoutManager);

        loadTests();

        backArrow.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             onBackPressed();
                                         }
                                     }
        );

    }

    /**
     * Requests the tests for this subject and the session's registration id. Status 1 with data
     * hides the notice and binds a new adapter that is given the subject name. Any other status
     * shows the notice, and null data or a null status leaves the screen unchanged.
     */
    private void loadTests() {
        showProgress();
        Call<CreateTestListData> testsCall = RetrofitClient.createClient().create(ApiService.class).getCustomTests(subjectId, SessionPrefs.getRegistrationId(CustomTestListActivity.this));
        testsCall.enqueue(new Callback<CreateTestListData>() {
            @Override
            public void onResponse(Call<CreateTestListData> call, Response<CreateTestListData> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    CreateTestListData data = response.body();
                    if (data.getStatus() != null) {
                        if (data.getStatus() == 1) {
                            if (data.getData() != null) {
                                noticeText.setVisibility(View.GONE);
                                tests = data.getData();
                                testAdapter = new TestListAdapter(CustomTestListActivity.this, CustomTestListActivity.this, tests, subjectName);
                                testList.setAdapter(testAdapter);
                                testAdapter.notifyDataSetChanged();
                            }
                        } else {
                            noticeText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateTestListData> call, Throwable t) {
                hideProgress();
                FinishingDialogHelper.show(CustomTestListActivity.this, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }

    /**
     * Expects showProgress to have created the dialog; each request in this class calls
     * showProgress first.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Creates one dialog lazily and reuses it; the isShowing check avoids showing it twice.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Only an explicit false status blocks the test; a null or true status both open the
     * confirmation dialog.
     */
    public void showStartDialog(CreateTestList test) {
        if (test.getTestStatus() != null && !test.getTestStatus()) {
            Toast.makeText(CustomTestListActivity.this, "Your child Not Attempt This Test.", Toast.LENGTH_LONG).show();
        }else {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.custom_alert, null);
        TextView title = dialogView.findViewById(R.id.ll);
        TextView msg = dialogView.findViewById(R.id.msg);
        Button yes = dialogView.findViewById(R.id.yes);
        Button no = dialogView.findViewById(R.id.no);
        title.setText(getString(R.string.custom_test));
        msg.setText(getString(R.string.custom_test_msg));
        // Yes starts the asynchronous load and closes the dialog at once; the next screen opens
        // only when the questions arrive.
        yes.setOnClickListener((v) -> {
            loadQuestions(test.getTestId(), test);
            alertDialog.dismiss();
        });
        no.setOnClickListener((v) -> {
            alertDialog.dismiss();
        });
        alertDialog.setView(dialogView);
        alertDialog.show();
    }
    }

    /**
     * Fetches the questions for the given test id. On status 1 with data it opens
     * CustomTestQuestionsActivity; other statuses show the server's error object, or a plain
     * notice when none is sent.
     */
    private void loadQuestions(String trainingId, CreateTestList test) {
        showProgress();
        Call<CustomTestQuestionData> questionsCall = RetrofitClient.createClient().create(ApiService.class).getCustomTestQuestions(trainingId);
        questionsCall.enqueue(new Callback<CustomTestQuestionData>() {
            @Override
            public void onResponse(Call<CustomTestQuestionData> call, Response<CustomTestQuestionData> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    CustomTestQuestionData data = response.body();
                    if (data.getStatus() != null) {
                        if (data.getStatus() == 1) {
                            if (data.getData() != null) {
                                questions = data.getData();
                                Log.e("CustomTestListActivity", new Gson().toJson(questions));
                                Intent intent = new Intent(CustomTestListActivity.this, CustomTestQuestionsActivity.class);
                                intent.putParcelableArrayListExtra("questionList", questions);
                                // The test itself is sent as a Gson JSON string under
                                // customTestData, while the questions go as a parcelable list.
                                intent.putExtra("customTestData", new Gson().toJson(test));
                                intent.putExtra("SUBJECT_ID", subjectId);
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.showError(CustomTestListActivity.this, data.getError() != null ? data.getError().toString() : "please try again later");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomTestQuestionData> call, Throwable t) {
                hideProgress();
                FinishingDialogHelper.show(CustomTestListActivity.this, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }

}
