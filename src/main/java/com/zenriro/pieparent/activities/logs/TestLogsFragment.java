/*
 * Shows the child's practice logs in the second pager tab, read only from the shared AppDataCache
 * and never fetched here. onCreateView finds the list and notice views, and onViewCreated draws
 * from the cache. If the fetch in AssessmentLogsFragment lands later, it calls showLogs again on
 * this tab.
 */
package com.zenriro.pieparent.activities.logs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.logs.adapters.PracticeAdapter;
import com.zenriro.pieparent.model.activity.PracticeLog;
import com.zenriro.pieparent.util.AppDataCache;

import java.util.ArrayList;
import java.util.List;

public class TestLogsFragment extends Fragment {

    public RecyclerView recyclerView;
    public PracticeAdapter adapter;
    public TextView noticeText;

    public List<PracticeLog> testLogs = new ArrayList<>();
    public AppDataCache logsCache=AppDataCache.getInstance();
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_test_pager, container, false);
        recyclerView = rootView.findViewById(R.id.testLogsRecycler);
        noticeText = rootView.findViewById(R.id.notice);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the views that showLogs needs are already found.
        showLogs();
    }

    /**
     * Shows the cached practice logs; AssessmentLogsFragment calls it again once its fetch has
     * filled the cache, so a tab built before the answer is refreshed.
     */
    public void showLogs() {
        // A null or empty cache only shows the notice; an adapter set by an earlier call stays in
        // place.
        if(logsCache.getPracticeLogs() != null && logsCache.getPracticeLogs().size()>0) {
            testLogs = logsCache.getPracticeLogs();
            adapter = new PracticeAdapter(getActivity(), testLogs);
            recyclerView.setAdapter(adapter);
            noticeText.setVisibility(View.GONE);
        }
        else noticeText.setVisibility(View.VISIBLE);
    }
}
