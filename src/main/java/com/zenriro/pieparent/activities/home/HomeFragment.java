/*
 * Shows the home screen: a sideways strip of subjects from the shared AppDataCache and a
 * three-column grid of six feature tiles. When the view is built, the subject at selectedPosition
 * is selected, and onSubjectSelected copies its name, id, image and a JSON form into fields. Each
 * tile tap reaches onItemClick with the tile's shown text, which picks the activity to open and
 * the subject extras to send. If the cache holds no subjects, a toast appears and neither list
 * gets an adapter.
 */
package com.zenriro.pieparent.activities.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.custom_test.CustomTestCreateActivity;
import com.zenriro.pieparent.activities.guideline.GuidelineActivity;
import com.zenriro.pieparent.activities.home.tiles.DashboardAdapter;
import com.zenriro.pieparent.activities.home.tiles.DashboardClickListener;
import com.zenriro.pieparent.activities.live_video_performance.LiveVideoActivity;
import com.zenriro.pieparent.activities.new_key_focus.KeyFocusDashboard;
import com.zenriro.pieparent.activities.over_all_performance.OverAppPerformanceActivity;
import com.zenriro.pieparent.activities.over_all_performance.SubjectWisePerformanceActivity;
import com.zenriro.pieparent.activities.student_performance.LearningPerformanceActivity;
import com.zenriro.pieparent.activities.subject_analytics.SubjectAnalyticsActivity;
import com.zenriro.pieparent.activities.test_report.TestReportActivity;
import com.zenriro.pieparent.activities.total_packages.TotalPackageActivity;
import com.zenriro.pieparent.activities.track.TrackPositionActivity;
import com.zenriro.pieparent.adapter.SubjectAdapter;
import com.zenriro.pieparent.bean.home.DashboardItem;
import com.zenriro.pieparent.dashboard.DashboardSubject;
import com.zenriro.pieparent.praadischat.chat_ui.WelcomeActivity;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.PrefKeys;
import com.zenriro.pieparent.util.PrefStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements both listener interfaces, so this one fragment receives subject picks from
 * SubjectAdapter and tile taps from DashboardAdapter.
 */
public class HomeFragment extends Fragment  implements DashboardClickListener, SubjectAdapter.OnSubjectSelectedListener {
    private View rootView;
    private RecyclerView subjectRecycler, dashboardRecycler;
    private SubjectAdapter subjectAdapter;
    private DashboardAdapter dashboardAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private GridLayoutManager gridManager;
    public TextView overallPerformanceView, learningPerformanceView;
    /**
     * Index of the subject selected when the dashboard is built. 0 picks the first cached subject,
     * and it is also handed to SubjectAdapter.
     */
    Integer selectedPosition = 0;
    /**
     * The order of entries fixes each tile's colour, because DashboardAdapter colours tiles by
     * position 0 to 5.
     */
    private List<DashboardItem> dashboardItems = new ArrayList<>();
    private List<DashboardSubject> subjects = new ArrayList<>();

    /**
     * One shared fragment kept in a static field, created by getInstance on its first call.
     */
    private static  HomeFragment instance;

    /**
     * The currently selected subject, written by onSubjectSelected and read by onItemClick for
     * intent extras. These stay null, and subjectId stays 0, until a subject is selected.
     */
    String subjectName,subjectImage, subjectJson;
    int subjectId;
    PrefStore prefs;

    public HomeFragment() {
        // Required empty public constructor
    }
    /**
     * Shared cache singleton, fetched once when the fragment is constructed. setupDashboard reads
     * its subject list.
     */
    AppDataCache subjectRepository = AppDataCache.getInstance();

    private  void openChat(){
        // Read again from HomeActivity's static field on each call. If it is null, the preferences
        // are not ready and only a wait toast is shown.
        prefs = HomeActivity.preferences;
        if (prefs!=null) {
            // The chat id counts as present only if it is non-null and, after trimming, is neither
            // empty nor the word "null" in any case. For example, " NULL " fails and leads to the
            // package dialog.
            if (prefs.getString(PrefKeys.jidKey) != null && !prefs.getString(PrefKeys.jidKey).trim().equalsIgnoreCase("null") && !prefs.getString(PrefKeys.jidKey).trim().equalsIgnoreCase("")) {
                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                startActivity(intent);
            } else {

                // Without an id, a non-cancelable dialog appears, so only its buttons close it. Ok
                // opens the package screen, and Cancel just dismisses it, because dialog buttons
                // dismiss on their own.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());
                builder.setMessage("Please purchase chat package to accsess.");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), TotalPackageActivity.class);
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setCancelable(false);
                builder.show();

            }


        }else{
            Toast.makeText(getActivity(),"Please wait.....",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so its
     * fields carry over between uses.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }
    /**
     * Must run after rootView is inflated, since every lookup goes through it. It also builds both
     * lists through setupDashboard before the click listeners are attached.
     */
    private void initViews() {
        overallPerformanceView =  rootView.findViewById(R.id.tvOverallPerformance);
        learningPerformanceView = rootView.findViewById(R.id.tvLearningPerformance);
        subjectRecycler = rootView.findViewById(R.id.subjectList);
        dashboardRecycler = rootView.findViewById(R.id.dashboard);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        TextView copyrightText = rootView.findViewById(R.id.copyright);
        String copyright = "\u00a9 Copyright 2017-"+String.valueOf(year)+" - "+"Brightleaf Labs LLC";
        copyrightText.setText(copyright);
        setupDashboard();

        overallPerformanceView.setOnClickListener(view -> openOverallPerformance(view));

        learningPerformanceView.setOnClickListener(view -> openLearningPerformance(view));

    }

    private void openOverallPerformance(View view) {
        Intent intent = new Intent(getActivity(),OverAppPerformanceActivity.class);
        startActivity(intent);
    }
    private void openLearningPerformance(View view) {
        Intent intent = new Intent(getActivity(), LearningPerformanceActivity.class);
        startActivity(intent);
    }


    /**
     * Binds the subject strip, then selects the subject at selectedPosition so the subject fields
     * are filled before any tile tap. It then builds the six tiles in a three-column grid, which
     * gives two rows of three. It returns early, leaving both lists without adapters, when the
     * cache list is null or empty.
     */
    private void setupDashboard() {

        if (subjectRepository.getSubjectList() != null && !subjectRepository.getSubjectList().isEmpty()){
            subjects = subjectRepository.getSubjectList();

        }else {
            Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
            return;
        }



        subjectAdapter = new SubjectAdapter(subjects, HomeFragment.this, getContext(),selectedPosition);
        subjectRecycler.setAdapter(subjectAdapter);
        if (!subjects.isEmpty()) {
            onSubjectSelected(subjects.get(selectedPosition),selectedPosition);
        }else
            {
                Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
            }


        // Cleared first because the same list field is reused when the view is rebuilt on a kept
        // instance. Without the clear, the tile count would grow 6, 12, 18 and so on.
        dashboardItems.clear();
        // Each title must match a branch in onItemClick exactly, line breaks included, ignoring
        // only case. "Subject\nPerformance\n" keeps its trailing newline on both sides.
        DashboardItem item = new DashboardItem();
        item.setIconRes(R.drawable.new_key_focus_area);
        item.setTitle("Key Focus\nArea");
        dashboardItems.add(item);
        item = new DashboardItem();
        item.setIconRes(R.drawable.dash_test_any);
        item.setTitle("Practice Test\nReport");
        dashboardItems.add(item);
        item = new DashboardItem();
        item.setIconRes(R.drawable.dash_custom_test);
        item.setTitle("Customize\nTest");
        dashboardItems.add(item);
        item = new DashboardItem();
        item.setIconRes(R.drawable.dash_live_class);
        item.setTitle("Live\nClasses\nAttend");
        dashboardItems.add(item);
        item = new DashboardItem();
        item.setIconRes(R.drawable.dash_subject_per);
        item.setTitle("Subject\nPerformance\n");
        dashboardItems.add(item);
        item = new DashboardItem();
        item.setIconRes(R.drawable.dash_latest_ass);
        item.setTitle("Latest\nAssessment\nReport");
        dashboardItems.add(item);


        dashboardAdapter = new DashboardAdapter(getActivity(), dashboardItems, this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        gridManager = new GridLayoutManager(getActivity(), 3);


        dashboardRecycler.setLayoutManager(gridManager);
        dashboardRecycler.setAdapter(dashboardAdapter);

    }

    /**
     * Makes the subject strip scroll sideways. The adapter is already set by initViews, and items
     * are laid out once this layout manager is present.
     */
    private void setupSubjectList() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        subjectRecycler.setLayoutManager(layoutManager);
        subjectRecycler.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Stores the chosen subject for later tile taps. The Gson JSON form is sent as a String to the
     * analytics screen and parsed back into a new object for the test report.
     */
    @Override
    public void onSubjectSelected(DashboardSubject subject,int position) {
        subjectName = subject.getSubjectName();
        subjectId = subject.getSubjectId();
        Gson gson = new Gson();
        subjectJson = gson.toJson(subject);
        subjectImage = subject.getSubjectImage();


    }

    /**
     * Routes by the shown title, compared ignoring case, rather than by position. A title with no
     * matching branch does nothing.
     */
    @Override
    public void onItemClick(int position, String title) {
        if (title.equalsIgnoreCase("Key Focus\nArea")) {
            Intent intent = new Intent(getActivity(), KeyFocusDashboard.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("SUBJECTNAME",subjectName);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Practice Test\nReport")) {
            Intent intent = new Intent(getActivity(), TestReportActivity.class);
            ArrayList<DashboardSubject> subjectItem = new ArrayList<>();
            // The JSON is parsed into a fresh DashboardSubject so it can travel as a one-element
            // Parcelable list under "subject".
            subjectItem.add(new Gson().fromJson(subjectJson, DashboardSubject.class));
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putParcelableArrayListExtra("subject",subjectItem);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Customize\nTest")) {
            Intent intent = new Intent(getActivity(), CustomTestCreateActivity.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("SUBJECTNAME",subjectName);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Live\nClasses\nAttend")) {
            Intent intent = new Intent(getActivity(), LiveVideoActivity.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("SUBJECTNAME",subjectName);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Latest\nAssessment\nReport")) {
            Intent intent = new Intent(getActivity(), SubjectAnalyticsActivity.class);
            intent.putExtra("subject",subjectJson);
            intent.putExtra("SUBJECTNAME",subjectName);
            intent.putExtra("subjectImg",subjectImage);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Subject\nPerformance\n")) {
            Intent intent = new Intent(getActivity(), SubjectWisePerformanceActivity.class);
            intent.putExtra("SUBJECT_ID",subjectId);
            intent.putExtra("SUBJECTNAME",subjectName);
            startActivity(intent);
        } else if (title.equalsIgnoreCase("Guidelines For Students")) {
            Intent intent = new Intent(getActivity(), GuidelineActivity.class);
            startActivity(intent);
        }
        else if (title.equalsIgnoreCase("Track Child")) {
            Intent intent = new Intent(getActivity(), TrackPositionActivity.class);
            startActivity(intent);
        }
        else if (title.equalsIgnoreCase("Chat")) {
            openChat();
        }
    }

    /**
     * setRetainInstance keeps this instance across configuration changes while its view is
     * rebuilt. The secure flag is set on the host activity's window, so it covers every screen in
     * that activity, not only this one. initViews must come before setupSubjectList, which uses
     * the subjectRecycler that initViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setRetainInstance(true);
        rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        //screenshot prevention
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initViews();
        setupSubjectList();



        return rootView;
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.i("Home Fragment", "onStop");
        getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
