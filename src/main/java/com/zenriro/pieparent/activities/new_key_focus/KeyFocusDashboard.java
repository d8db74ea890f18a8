/*
 * Screen where the user picks a subject from the cached report-card list and a date, then fetches
 * that subject's key-focus chapters for the stored student id and lists them through
 * ChapterAdapter. initViews, called from onCreate, reads the starting subject from the intent,
 * fills the spinner and wires up the listeners. A fetch only runs once dateSelected is true, which
 * only the two date controls set. The spinner, the chapter label and the date picker all feed
 * subjectId, subjectName and the date view text that loadKeyAreas reads. A reply status of -2
 * offers the package screen instead of a list.
 */
package com.zenriro.pieparent.activities.new_key_focus;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.weekly.SubjectChapter;
import com.zenriro.pieparent.weekly.SubjectResponse;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.MessageBottomSheet;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.DateUtils;
import com.zenriro.pieparent.util.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyFocusDashboard extends AppCompatActivity {

    private TextView dateView, emptyText;
    TextView chapterLabel, subjectNameText;
    private RecyclerView keyAreaList;
    private ImageView calendarIcon, backButton;
    private RelativeLayout dateLayout;
    private String subjectName;
    private int subjectId;
    private Spinner subjectSpinner;
    private LoadingDialog progressDialog;
    private ChapterAdapter chapterAdapter;
    /**
     * Replaced by the cached report-card list in initViews, so this field and the spinner adapter
     * point at the same list.
     */
    private List<Subject> subjects = new ArrayList<>();
    /**
     * One list object for the whole screen: loadKeyAreas clears and refills it, and each new
     * ChapterAdapter is handed this same list.
     */
    private List<SubjectChapter> chapterItems = new ArrayList<>();
    /**
     * Process-wide cache from which the subject list is taken; this screen does not fetch subjects
     * itself.
     */
    public AppDataCache dataManager = AppDataCache.getInstance();
    private SubjectSpinnerAdapter subjectAdapter;
    Calendar calendar = Calendar.getInstance();
    /**
     * Becomes true when either date control is tapped, before the picker returns a date, and
     * nothing here sets it back to false.
     */
    Boolean dateSelected = false;
    private FloatingActionButton fab;

    /**
     * Selects the row whose subject id equals the one from the intent; for example, ids [3, 7, 9]
     * with subjectId 7 select row 1, and with no match the spinner keeps its default row.
     */
    private void setupSubjectSpinner() {
        subjectAdapter = new SubjectSpinnerAdapter(getApplicationContext(), subjects);
        subjectSpinner.setAdapter(subjectAdapter);
        for (int i = 0; i < subjects.size(); i++)
            if (subjects.get(i).getSubjectId() == subjectId) subjectSpinner.setSelection(i);
    }


    /**
     * Applies the same guard as the spinner listener: it fetches only after a date control has
     * been tapped, and otherwise shows a toast.
     */
    private void loadIfDateSelected() {
        if (dateSelected) {

            loadKeyAreas(subjectId);

        } else {
            Toast.makeText(this, "Please select date first", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opened from the floating button; the tag names the sheet in the fragment manager.
     */
    public void showActionDialog() {

        MessageBottomSheet actionBottomDialog = MessageBottomSheet.newInstance();
        actionBottomDialog.show(getSupportFragmentManager(), "ActionBottomDialog");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The two-argument getColor that takes a theme exists from API 23; API 21 and 22 use the
        // older form, and below 21 the status bar colour is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary2));
        }
        setContentView(R.layout.activity_key_focus_dashboard);

        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Init activity
        initViews();
    }

    /**
     * Does nothing when the dialog was never created or is not showing.
     */
    public void dismissProgress() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; it is made non-cancelable, so only
     * dismissProgress hides it.
     */
    public void showProgress() {

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(KeyFocusDashboard.this);
        }

        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    /**
     * The parameter (subjectId, which the spinner selection sets) decides the subject sent. The
     * date is read as the current text of the date view, in whatever format the picker wrote.
     */
    public void loadKeyAreas(final int subj_id) {
        showProgress();
        // A new client and service are built on every call.
        ApiService service = RetrofitClient.createClient().create(ApiService.class);

        // The query combines the student id from session preferences, the given subject id and the
        // raw date text.
        Call<SubjectResponse> call = service.getKeyFocusChapters(SessionPrefs.getStudentId(KeyFocusDashboard.this), subj_id, dateView.getText().toString());

        call.enqueue(new Callback<SubjectResponse>() {
            @Override
            public void onResponse(Call<SubjectResponse> call, Response<SubjectResponse> response) {
                // Dismissed on any response, since the dialog is not cancelable.
                dismissProgress();
                // A non-2xx reply only dismisses the dialog and leaves the list and the empty text
                // unchanged.
                if (response.isSuccessful()) {

                    SubjectResponse subjectResponse = response.body();
                    // Status 1 fills the list, -2 leads to the subscription dialog, and any other
                    // value is treated as no data.
                    if (subjectResponse.getStatus() == 1) {
                        chapterItems.clear();
                        chapterItems.addAll(subjectResponse.getData());
                        // A fresh adapter is attached with the current subject name and date text,
                        // so rows that are tapped later carry the values from the time of this
                        // fetch.
                        if (chapterItems != null && !chapterItems.isEmpty()) {
                            chapterAdapter = new ChapterAdapter(KeyFocusDashboard.this, chapterItems, subjectName, dateView.getText().toString());
                            keyAreaList.setAdapter(chapterAdapter);
                            emptyText.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    } else if (subjectResponse.getStatus() == -2) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(KeyFocusDashboard.this);
                        builder.setTitle("Subscription Expired!");
                        builder.setMessage("Your Subscription is expired, please buy the subscription to continue.");
                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent i1 = new Intent(getApplicationContext(), TotalPackageActivity.class);
                                startActivity(i1);
                            }
                        });
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();

                            }
                        });
                        builder.show();
                    } else {
                        // Clearing the list keeps old rows from staying on screen under the empty
                        // message once the notify below runs.
                        chapterItems.clear();
                        emptyText.setVisibility(View.VISIBLE);
                    }

                    // This is null until the first fetch that returns chapters; after that, the
                    // existing adapter is told the shared list changed, which also redraws the
                    // cleared case.
                    if (chapterAdapter != null) {
                        chapterAdapter.notifyDataSetChanged();
                    }


                }

            }

            @Override
            public void onFailure(Call<SubjectResponse> call, Throwable err) {

                // On a network or parsing failure, the dialog is dismissed and the list keeps
                // whatever it showed before.
                dismissProgress();
                Toast.makeText(KeyFocusDashboard.this, "Please try again later.", Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    public void initViews() {
        subjectSpinner = findViewById(R.id.subjectSpinner);
        chapterLabel = findViewById(R.id.tvGetChapter);
        subjectNameText = findViewById(R.id.tvSubjectName);
        dateView = findViewById(R.id.calender);
        emptyText = findViewById(R.id.txt_data);
        calendarIcon = findViewById(R.id.calenderImg);
        backButton = findViewById(R.id.backImg);
        keyAreaList = findViewById(R.id.keyAreaRecycle);
        dateLayout = findViewById(R.id.dateLayout);
        fab = findViewById(R.id.fabKeyFocus);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionDialog();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to 0 if no SUBJECT_ID extra is present; choosing a subject in the
            // spinner replaces it.
            subjectId = intent.getIntExtra("SUBJECT_ID", 0);
            subjectName = getIntent().getStringExtra("SUBJECTNAME");
            subjectNameText.setText(subjectName);
        }

        // Without cached report cards the spinner gets no adapter at all; with an empty list only
        // the empty text is shown.
        if (dataManager.getReportCards() != null) {

            if (dataManager.getReportCards().size() > 0) {
                subjects = dataManager.getReportCards();
                setupSubjectSpinner();
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }

        }


        // Both the icon and the whole date row open the same picker, which is given dateView to
        // write the chosen date into.
        calendarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelected = true;
                DateUtils.showDatePicker(KeyFocusDashboard.this, dateView);
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelected = true;
                DateUtils.showDatePicker(KeyFocusDashboard.this, dateView);
            }
        });
        // Tapping the chapter label runs the fetch for the current subject again, which is how a
        // load happens after a date is picked.
        chapterLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIfDateSelected();
            }
        });


        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen row replaces the subject from the intent for every later fetch and
                // for the name handed to ChapterAdapter.
                subjectId = subjects.get(position).getSubjectId();
                subjectName = subjects.get(position).getSubjectName();
                subjectNameText.setText(subjectName);
                // Cleared before any fetch, so the shared list stays empty until a reply refills
                // it.
                chapterItems.clear();
                if (dateSelected) {

                    loadKeyAreas(subjectId);

                } else {
                    Toast.makeText(KeyFocusDashboard.this, "Please select date first", Toast.LENGTH_SHORT).show();
                    // The new subject is still kept in subjectId, so the next fetch after a date
                    // is picked uses it.
                    subjectAdapter.notifyDataSetChanged();
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


}
