/*
 * Shows per-chapter topic analytics for the logged-in student, chosen through a subject spinner
 * and a chapter spinner. onCreateView fills the subjects from the AppDataCache singleton, or, when
 * that is empty, from the report card request in loadSubjects, which also fills the cache.
 * Selecting a subject calls loadChapters, which refills the chapters list and loads analytics for
 * its first chapter; selecting a chapter calls loadChapterAnalytics, which fills the analytics
 * list and builds a ChapterAdapter for the recycler. The spinner adapters and ChapterAdapter hold
 * this fragment's own lists, so each refill is followed by a notify or by a new adapter.
 */
package com.zenriro.pieparent.activities.total_material_covered.analytics;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.total_material_covered.adapters.ChapterAdapter;
import com.zenriro.pieparent.activities.total_material_covered.adapters.ChapterSpinnerAdapter;
import com.zenriro.pieparent.activities.total_material_covered.adapters.SubjectSpinnerAdapter;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.response.Chapter2;
import com.zenriro.pieparent.bean.test.ChapterListResponse;
import com.zenriro.pieparent.response.ChapterTopic;
import com.zenriro.pieparent.response.ChapterTopicListResponse;
import com.zenriro.pieparent.response.ReportCardResponse;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsFragment extends Fragment {
    /**
     * Static, so every instance shares it; initViews sets it from PrefStore before loginType is
     * read.
     */
    public static PrefStore prefs;
    /**
     * Handed to each ChapterAdapter, so clearing it here empties the recycler once the adapter is
     * notified.
     */
    private final List<ChapterTopic> analytics = new ArrayList<>();
    private ApiService apiService;
    public ChapterAdapter chapterAdapter;
    private ChapterSpinnerAdapter chapterSpinnerAdapter;
    private Spinner chapterSpinner;
    private RecyclerView chapterRecycler;
    /**
     * Backing list of chapterSpinnerAdapter. loadChapters replaces its contents, and the chapter
     * listener reads from it by position.
     */
    private final ArrayList<Chapter2> chapters = new ArrayList<>();
    /**
     * Shared singleton: report cards stored in it by loadSubjects let a later onCreateView skip
     * the request.
     */
    public AppDataCache dataStore = AppDataCache.getInstance();
    public TextView notice;
    LoadingDialog progressDialog;
    /**
     * The values "S" and "C" select which Retrofit client loadSubjects uses.
     */
    String loginType;
    private final List<Subject> subjects = new ArrayList<>();
    private Spinner subjectSpinner;
    private SubjectSpinnerAdapter subjectSpinnerAdapter;

    /**
     * Fetches topic analytics for the given chapter and for the student id from SessionPrefs. The
     * subject name and image for the new adapter come from the subject spinner's current
     * selection, so that spinner must already have an adapter over the subjects list.
     */
    public void loadChapterAnalytics(Chapter2 chapter) {
        RetrofitClient.createClient().create(ApiService.class).getChapterTopics(SessionPrefs.getStudentId(getContext()), chapter.getId()).enqueue(new Callback<ChapterTopicListResponse>() {
            @Override
            public void onResponse(Call<ChapterTopicListResponse> call, Response<ChapterTopicListResponse> response) {
                if (response.isSuccessful()) {
                    ChapterTopicListResponse reportResponse = response.body();
                    // Old topics are dropped before the status check, and the adapter is told, so a
                    // failed status leaves no rows of the previous chapter.
                    AnalyticsFragment.this.analytics.clear();
                    if (AnalyticsFragment.this.chapterAdapter != null) {
                        AnalyticsFragment.this.chapterAdapter.notifyDataSetChanged();
                    }
                    // Status 1 shows the data, -2 opens the expired-subscription dialog, and any
                    // other value shows the notice. An unsuccessful HTTP response skips all of
                    // this, including the clear above.
                    if (reportResponse.getStatus().intValue() == 1) {
                        AnalyticsFragment.this.notice.setVisibility(View.GONE);
                        AnalyticsFragment.this.analytics.addAll(reportResponse.getData());
                        int position = AnalyticsFragment.this.subjectSpinner.getSelectedItemPosition();
                        Subject selectedSubject = AnalyticsFragment.this.subjects.get(position);
                        String subject = selectedSubject.getSubjectName();
                        String subImg = selectedSubject.getSubjectImage();
                        // A new adapter is built on each load because its subject name and image
                        // are fixed per adapter; the list it holds is always the same analytics
                        // field.
                        AnalyticsFragment.this.chapterAdapter = new ChapterAdapter(AnalyticsFragment.this.analytics, AnalyticsFragment.this.getActivity(), subject, subImg);
                        AnalyticsFragment.this.chapterRecycler.setAdapter(AnalyticsFragment.this.chapterAdapter);
                        AnalyticsFragment.this.chapterAdapter.notifyDataSetChanged();
                    } else if (reportResponse.getStatus().intValue() == -2) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(AnalyticsFragment.this.getContext());
                        alert.setTitle("Subscription Expired!");
                        alert.setMessage("Your Subscription is expired, please buy the subscription to continue.");
                        // Ok opens TotalPackageActivity, and Cancel finishes the host activity
                        // along with this fragment.
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsFragment.this.startActivity(new Intent(AnalyticsFragment.this.getActivity(), TotalPackageActivity.class));
                            }
                        });
                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsFragment.this.getActivity().finish();
                            }
                        });
                        alert.show();
                    } else {
                        AnalyticsFragment.this.notice.setVisibility(View.VISIBLE);
                        if (AnalyticsFragment.this.chapterSpinner.getSelectedItemPosition() > 0) {
                            AnalyticsFragment.this.notice.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // A network failure only shows a toast, and the previous chapter's topics stay on
            // screen because the clear runs only in onResponse.
            @Override
            public void onFailure(Call<ChapterTopicListResponse> call, Throwable t) {
                Toast.makeText(AnalyticsFragment.this.getContext(), "Try again later", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Needs showProgress to have run first, since progressDialog is only created there;
     * loadSubjects keeps that order.
     */
    public void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog.cancel();
        }
    }

    public void initViews(View view) {
        prefs = PrefStore.getInstance();
        this.loginType = prefs.getString("LOGIN_TYPE");
        this.chapterSpinner = view.findViewById(R.id.chapterSpinner);
        this.subjectSpinner = view.findViewById(R.id.subjectSpinner);
        this.notice = view.findViewById(R.id.notice);
        this.chapterRecycler = view.findViewById(R.id.selectedChapterRecycler);
        // Setting an adapter on the subject spinner makes it report a selection at position 0,
        // which is how the first subject's chapters load without a tap.
        this.subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Subject subject = AnalyticsFragment.this.subjects.get(position);
                // Emptying chapters first keeps the chapter spinner from showing the old subject's
                // chapters while the new request runs. This requires chapterSpinnerAdapter to
                // exist whenever chapters is non-empty.
                if (!(AnalyticsFragment.this.chapters == null || AnalyticsFragment.this.chapters.isEmpty())) {
                    AnalyticsFragment.this.chapters.clear();
                    AnalyticsFragment.this.chapterSpinnerAdapter.notifyDataSetChanged();
                }
                AnalyticsFragment.this.loadChapters(subject);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.chapterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads by position from chapters, so the spinner's adapter must be
                // chapterSpinnerAdapter over this same list. loadChapterAnalytics is asynchronous,
                // so the notify below acts on the topics still held, not the new ones.
                Chapter2 chapter = AnalyticsFragment.this.chapters.get(position);
                AnalyticsFragment.this.loadChapterAnalytics(chapter);
                if (!(AnalyticsFragment.this.analytics == null || AnalyticsFragment.this.analytics.isEmpty())) {
                    AnalyticsFragment.this.chapterAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Must run before any subject selection reaches loadChapters, because its response calls
     * notifyDataSetChanged on this adapter.
     */
    public void setupChapterSpinner() {
        this.chapterSpinnerAdapter = new ChapterSpinnerAdapter(getContext(), this.chapters);
        this.chapterSpinner.setAdapter(this.chapterSpinnerAdapter);
    }

    public void setupSubjectSpinner() {
        this.subjectSpinnerAdapter = new SubjectSpinnerAdapter(getContext(), this.subjects);
        this.subjectSpinner.setAdapter(this.subjectSpinnerAdapter);
    }

    /**
     * Creates the dialog lazily on first use and shows it only when it is hidden, so repeated
     * calls still show a single dialog.
     */
    public void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = new LoadingDialog(getContext());
        }
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analytics, container, false);
        initViews(view);
        // With cached report cards, the subjects are filled without a request and both spinners
        // get their adapters here; on the loadSubjects path this happens only after the response
        // arrives.
        if (this.dataStore.getReportCards() == null || this.dataStore.getReportCards().isEmpty()) {
            loadSubjects();
        } else {
            this.subjects.clear();
            this.subjects.addAll(this.dataStore.getReportCards());
            if (this.subjects == null || this.subjects.isEmpty()) {
                this.notice.setVisibility(View.VISIBLE);
            } else {
                setupSubjectSpinner();
            }
            setupChapterSpinner();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Fetches the chapters of a subject by its id, always through createClient. On status 1 the
     * chapters list is replaced and the first chapter's analytics are requested. An empty chapter
     * list leaves the recycler showing the previous topics.
     */
    public void loadChapters(Subject subject) {
        RetrofitClient.createClient().create(ApiService.class).getChapters(subject.getSubjectId()).enqueue(new Callback<ChapterListResponse>() {
            @Override
            public void onResponse(Call<ChapterListResponse> call, Response<ChapterListResponse> response) {
                if (response.isSuccessful()) {
                   ChapterListResponse chapterListResponse = response.body();
                    if (chapterListResponse.getStatus().intValue() == 1) {
                        AnalyticsFragment.this.chapters.clear();
                        AnalyticsFragment.this.chapters.addAll(chapterListResponse.getData());
                        AnalyticsFragment.this.chapterSpinnerAdapter.notifyDataSetChanged();
                        if (!AnalyticsFragment.this.chapters.isEmpty()) {
                            AnalyticsFragment.this.loadChapterAnalytics(AnalyticsFragment.this.chapters.get(0));
                        }
                    } else if (chapterListResponse.getStatus().intValue() == -2) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(AnalyticsFragment.this.getContext());
                        alert.setTitle("Subscription Expired!");
                        alert.setMessage("Your Subscription is expired, please buy the subscription to continue.");
                        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsFragment.this.startActivity(new Intent(AnalyticsFragment.this.getActivity(), TotalPackageActivity.class));
                            }
                        });
                        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsFragment.this.getActivity().finish();
                            }
                        });
                        alert.show();
                    } else {
                        AnalyticsFragment.this.notice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failure is ignored, so chapters stays as the subject listener left it, which is
            // empty if it had entries before.
            @Override
            public void onFailure(Call<ChapterListResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Requests the student's report cards, whose subjects feed the subject spinner. The client
     * depends on loginType: "S" uses createClient and "C" uses createKidsClient, while any other
     * value keeps apiService as it was.
     */
    public void loadSubjects() {
        showProgress();
        if (this.loginType.equals("S")) {
            this.apiService = RetrofitClient.createClient().create(ApiService.class);
        } else if (this.loginType.equals("C")) {
            this.apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }
        this.apiService.getReportCard(SessionPrefs.getStudentId(getActivity())).enqueue(new Callback<ReportCardResponse>() {
            @Override
            public void onResponse(Call<ReportCardResponse> call, Response<ReportCardResponse> response) {
                AnalyticsFragment.this.hideProgress();
                if (response.isSuccessful()) {
                    ReportCardResponse reportResponse = response.body();
                    // A null status shows a toast, and any status other than 1 shows the notice;
                    // in both cases the cache is left untouched.
                    if (reportResponse.getStatus() == null || reportResponse.getStatus().intValue() != 1 || response.body().getStatus().intValue() != 1) {
                        if (reportResponse.getStatus() == null) {
                            ToastUtil.showToast(AnalyticsFragment.this.getActivity(), "please try again later");
                        } else {
                            AnalyticsFragment.this.notice.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Stored in the shared cache before the emptiness check, so a null or
                        // empty list is cached too, and onCreateView will request again next time.
                        AnalyticsFragment.this.dataStore.setReportCards(reportResponse.getData().getReportCards());
                        if (!(AnalyticsFragment.this.dataStore.getReportCards() == null || AnalyticsFragment.this.dataStore.getReportCards().isEmpty())) {
                            AnalyticsFragment.this.subjects.clear();
                            AnalyticsFragment.this.subjects.addAll(AnalyticsFragment.this.dataStore.getReportCards());
                        }
                        if (AnalyticsFragment.this.subjects == null || AnalyticsFragment.this.subjects.isEmpty()) {
                            AnalyticsFragment.this.notice.setVisibility(View.VISIBLE);
                        } else {
                            // Setting this adapter triggers the first-subject selection and with
                            // it loadChapters; the chapter spinner's adapter is set up right
                            // after.
                            AnalyticsFragment.this.subjectSpinnerAdapter = new SubjectSpinnerAdapter(AnalyticsFragment.this.getContext(), AnalyticsFragment.this.subjects);
                            AnalyticsFragment.this.subjectSpinner.setAdapter(AnalyticsFragment.this.subjectSpinnerAdapter);
                            AnalyticsFragment.this.setupChapterSpinner();
                        }
                    }
                }
            }

            // A failed request only hides the dialog: the spinners stay without adapters and no
            // notice is shown.
            @Override
            public void onFailure(Call<ReportCardResponse> call, Throwable t) {
                AnalyticsFragment.this.hideProgress();
            }
        });
    }
}
