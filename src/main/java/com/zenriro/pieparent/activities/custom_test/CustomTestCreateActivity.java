/*
 * Lets the user build a custom test from a subject, some of its chapters, difficulty levels and a
 * question count. It then asks the server to generate the test and opens the returned questions.
 * onCreate runs init for the views, intent extras, first chapter load and subject spinner, then
 * setupLevels, which builds the level cards and calls setupListeners, then setSubjectListeners.
 * subjectId is shared by the spinner listener, loadChapters, the create request and the
 * previous-tests button. questionCount and the cards' enabled flags are set by user input and read
 * only when the create button is tapped. Each request shows one shared loading dialog and hides it
 * in both callbacks.
 */
package com.zenriro.pieparent.activities.custom_test;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.adapter.LevelAdapter;
import com.zenriro.pieparent.activities.custom_test.bean.CreateTestQuestionData;
import com.zenriro.pieparent.activities.custom_test.ui.CreateTestQuestionsActivity;
import com.zenriro.pieparent.activities.new_key_focus.SubjectSpinnerAdapter;
import com.zenriro.pieparent.adapter.MultiSelectionSpinner;
import com.zenriro.pieparent.bean.Chapter;
import com.zenriro.pieparent.bean.test.ChapterListResponse;
import com.zenriro.pieparent.bean.test.CustomizeTestDto;
import com.zenriro.pieparent.bean.test.TestStatus;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.FinishingDialogHelper;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.RecyclerItemClickListener;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CustomTestCreateActivity extends AppCompatActivity implements ItemClickCallback {


    private Spinner subjectSpinner;
    private MultiSelectionSpinner chapterSpinner;
    private ImageView backImageView;
    private AppCompatButton createButton, previousButton;
    private RelativeLayout pdfGenerateLayout;
    private RecyclerView levelRecyclerView;
    private LevelAdapter levelAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Number of questions chosen with the radio buttons; 0 means none is chosen yet, and the
     * create button then refuses to send a request.
     */
    int questionCount;
    public AppDataCache subjectRepository = AppDataCache.getInstance();
    /**
     * Current subject, taken from the intent and then from the spinner; 0 means the intent passed
     * none.
     */
    int subjectId;
    /**
     * Request lists that are rebuilt from scratch on every tap of the create button.
     */
    List<Integer> chapterIds = new ArrayList<>();
    List<Integer> levelIds = new ArrayList<>();
    LoadingDialog progressDialog;
    /**
     * The three level cards in fixed order Beginners, Intermediate, Advance; the create button
     * reads them by index 0 to 2.
     */
    private final List<TestStatus> levelItems = new ArrayList<>();
    /**
     * Replaced in init by the cached list; spinner positions index straight into it.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * Backing list for the chapter spinner, cleared and refilled on each successful load.
     */
    private final ArrayList<Chapter> chapters = new ArrayList<>();
    String subjectName;

    /**
     * The activity passes itself to LevelAdapter as this callback, but here it only logs; the
     * level cards are toggled by the touch listener added in setupListeners.
     */
    @Override
    public void onItemClick(int position) {
        Log.e("clicked position ==", position + "");

    }

    /**
     * Public with a single View parameter, the form a layout onClick handler needs. Only a checked
     * button changes the count, so the last one checked wins: checking rbTwo sets 10.
     */
    @SuppressLint("NonConstantResourceId")
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rbOne:
                if (checked)
                    questionCount = 5;
                break;
            case R.id.rbTwo:
                if (checked)
                    questionCount = 10;
                break;
            case R.id.rbThree:
                if (checked)
                    questionCount = 20;
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 23 and up the theme-aware getColor overload is used; API 21 and 22 fall back to
        // the older overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, this.getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_custom_test);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Order matters: setupLevels and setSubjectListeners use views that init looks up.
        init();
        setupLevels();
        setSubjectListeners();

    }


    private void init() {
        subjectSpinner = findViewById(R.id.subjectChangeSpinner);
        chapterSpinner = findViewById(R.id.chapterChangeSpinner);
        backImageView = findViewById(R.id.backImage);
        createButton = findViewById(R.id.createButton);
        previousButton = findViewById(R.id.btnPreviousCreated);
        pdfGenerateLayout = findViewById(R.id.pdfgenrate);
        levelRecyclerView = findViewById(R.id.prize_list);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, which is handled below as no subject.
            subjectId = intent.getIntExtra("SUBJECT_ID", 0);
            subjectName = intent.getStringExtra("SUBJECTNAME");
        }
        // With no subject, only a toast is shown and no chapters are requested.
        if (subjectId == 0)
            ToastUtil.showToast(CustomTestCreateActivity.this, "Subject Not Found");
        else
            loadChapters();

        // Taken after loadChapters starts, but the request is asynchronous, so this list is in
        // place before any response arrives. The spinner shows it with the intent's subject chosen.
        subjects = subjectRepository.getReportCards();
        if (subjects != null) {
            subjectSpinner.setAdapter(new SubjectSpinnerAdapter(this, subjects));
            // Selects the position whose id matches subjectId. The listener is attached later, and
            // its id check keeps this initial selection from starting a second chapter load.
            for (int i = 0; i < subjects.size(); i++)
                if (subjects.get(i).getSubjectId() == subjectId) subjectSpinner.setSelection(i);
        }
    }

    /**
     * Expects showProgress to have created the dialog; each call here follows a showProgress in
     * the same method.
     */
    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Creates one dialog lazily and reuses it; the isShowing check keeps overlapping requests from
     * showing it twice.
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
     * Posts the user's selections. On status 1 with data, it opens CreateTestQuestionsActivity
     * with the questions as a parcelable list and the subject id. A null status, null data or a
     * non-2xx response shows nothing.
     */
    private void createTest(CustomizeTestDto dto) {
        showProgress();
        Call<CreateTestQuestionData> createCall = RetrofitClient.createClient().create(ApiService.class).createCustomTest(dto);
        createCall.enqueue(new Callback<CreateTestQuestionData>() {
            @Override
            public void onResponse(Call<CreateTestQuestionData> call, Response<CreateTestQuestionData> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    CreateTestQuestionData data = response.body();
                    if (data.getStatus() != null) {
                        if (data.getStatus() == 1) {
                            if (data.getData() != null) {
                                Intent intent = new Intent(CustomTestCreateActivity.this, CreateTestQuestionsActivity.class);
                                intent.putParcelableArrayListExtra("questionList", data.getData());
                                intent.putExtra("SUBJECT_ID", subjectId);
                                startActivity(intent);
                            }
                        } else {
                            // Any status other than 1 is shown as an error using the server's
                            // error object, or a plain notice when it sent none.
                            ToastUtil.showError(CustomTestCreateActivity.this, data.getError() != null ? data.getError().toString() : "please try again later");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateTestQuestionData> call, Throwable t) {
                hideProgress();
                // On a network failure, the throwable's text is shown in a dialog from
                // FinishingDialogHelper.
                FinishingDialogHelper.show(CustomTestCreateActivity.this, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }


    /**
     * Fetches chapters for the current subjectId. A successful non-empty list replaces the
     * spinner's items, while an empty list or a status other than 1 leaves the previous chapters
     * in place.
     */
    private void loadChapters() {
        showProgress();
        Call<ChapterListResponse> chaptersCall = RetrofitClient.createClient().create(ApiService.class).getChapters(subjectId);
        chaptersCall.enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    ChapterListResponse chapterResponse = response.body();
                    if (chapterResponse.getStatus() != null) {
                        if (chapterResponse.getStatus() == 1) {
                            if (chapterResponse.getData().size() != 0) {
                                // Clearing first makes a subject change replace the chapters
                                // rather than append to them.
                                if (!chapters.isEmpty()) {
                                    chapters.clear();
                                }
                                try {
                                    chapters.addAll(chapterResponse.getData());
                                    chapterSpinner.setItems(chapters);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
                hideProgress();
                FinishingDialogHelper.show(CustomTestCreateActivity.this, "Message", t.toString() + t.getMessage(), 0, true);
            }
        });
    }


    /**
     * Wires the back image to finish the activity and the subject spinner to switch subjects.
     */
    private void setSubjectListeners() {
        backImageView.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 finish();
                                             }
                                         }
        );
        // Changing the subject updates subjectId and reloads the chapter list for it.
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                Subject subject = subjects.get(position);
                // Reloads only when the subject actually changes, so reselecting the current one,
                // including the selection made in init, sends no request.
                if (subject.getSubjectId() != subjectId) {
                    subjectId = subject.getSubjectId();
                    loadChapters();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void setupListeners() {
        levelRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), levelRecyclerView, new RecyclerItemClickListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A null flag counts as off, so the first tap enables the card; after that each
                // tap flips it. notifyDataSetChanged then redraws the cards from the same list.
                levelItems.get(position).setEnabled((levelItems.get(position).getEnabled() == null) || !levelItems.get(position).getEnabled());
                levelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same extras under the keys CustomTestListActivity reads.
                Intent intent = new Intent(CustomTestCreateActivity.this, CustomTestListActivity.class);
                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("SUBJECTNAME", subjectName);
                startActivity(intent);
            }
        });
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing both lists first keeps repeated taps from piling up ids.
                if (chapterIds.size() > 0) {
                    chapterIds.clear();
                }
                for (Chapter chapter : chapterSpinner.getSelectedItems()) {
                    chapterIds.add(chapter.getId());
                }
                if (levelIds.size() > 0) {
                    levelIds.clear();
                }

                // Cards map to server level ids: Beginners to 0, Intermediate to 1 and 2, Advance
                // to 3 and 4. For example, Intermediate and Advance both on gives levelIds [1, 2,
                // 3, 4].
                if (levelItems.get(0).getEnabled() != null && levelItems.get(0).getEnabled()) {
                    levelIds.add(0);
                }
                if (levelItems.get(1).getEnabled() != null && levelItems.get(1).getEnabled()) {
                    levelIds.add(1);
                    levelIds.add(2);
                }
                if (levelItems.get(2).getEnabled() != null && levelItems.get(2).getEnabled()) {
                    levelIds.add(3);
                    levelIds.add(4);
                }
                // Checks run in the order chapters, levels, count, and only the first missing
                // choice is reported.
                if (chapterIds.size() > 0) {
                    if (levelIds.size() > 0) {
                        if (questionCount != 0) {
                            CustomizeTestDto dto = new CustomizeTestDto();
                            dto.setRegId(SessionPrefs.getRegistrationId(CustomTestCreateActivity.this));
                            dto.setSubId(subjectId);
                            dto.setChapterIds(chapterIds);
                            dto.setLevels(levelIds);
                            dto.setNumQuestion(questionCount);
                            createTest(dto);
                        } else {
                            ToastUtil.showToast(CustomTestCreateActivity.this, "Please Select Number of Question");
                        }
                    } else
                        ToastUtil.showToast(CustomTestCreateActivity.this, "Please Select Test Level");
                } else
                    ToastUtil.showToast(CustomTestCreateActivity.this, "Please Select Chapter");

            }
        });

    }


    /**
     * Builds the three level cards, all starting disabled, then wires up the grid and click
     * listeners. The iconRes field holds a drawable resource id.
     */
    private void setupLevels() {
        // Clearing first makes a repeat call rebuild the three cards rather than add three more.
        levelItems.clear();
        TestStatus level1 = new TestStatus();
        level1.setIconRes(R.drawable.one_cup);
        level1.setLabel("Beginners");
        level1.setEnabled(false);
        levelItems.add(level1);
        TestStatus level2 = new TestStatus();
        level2.setIconRes(R.drawable.two_cup);
        level2.setLabel("Intermediate");
        level2.setEnabled(false);
        levelItems.add(level2);
        TestStatus level3 = new TestStatus();
        level3.setIconRes(R.drawable.three_cup);
        level3.setLabel("Advance");
        level3.setEnabled(false);
        levelItems.add(level3);


        // The adapter shares levelItems, so toggling entries in place and notifying is enough to
        // redraw. Three grid columns put all the cards in one row.
        levelAdapter = new LevelAdapter(CustomTestCreateActivity.this, levelItems, this);
        gridLayoutManager = new GridLayoutManager(CustomTestCreateActivity.this, 3);
        levelRecyclerView.setLayoutManager(gridLayoutManager);
        levelRecyclerView.setAdapter(levelAdapter);
        // Listeners are added only after levelAdapter exists, because the card click handler calls
        // it.
        setupListeners();
    }
}
