/*
 * Lists the child's assessment activity logs in one tab of the logs pager. onCreateView runs
 * loadLogs, which shows the logs already held in the shared AppDataCache. When there are none, it
 * fetches them from the server. A status-1 answer fills the list, stores both the assessment and
 * the practice logs in the cache, then asks any built TestLogsFragment to redraw from it. A status
 * of -1 only raises a toast, and other answers show the notice text.
 */
package com.zenriro.pieparent.activities.logs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.logs.adapters.AssessmentAdapter;
import com.zenriro.pieparent.model.activity.ActivityLogResponse;
import com.zenriro.pieparent.model.activity.AssessmentLog;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.AppLogger;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AssessmentLogsFragment extends Fragment {

    public RecyclerView recyclerView;
    public AssessmentAdapter adapter;
    public List<AssessmentLog> assessmentLogs = new ArrayList<>();
    /**
     * Shared through getInstance with TestLogsFragment, which reads the practice logs this
     * fragment stores.
     */
    public AppDataCache logsCache = AppDataCache.getInstance();
    View rootView;

    ApiService apiService;

    private TextView noticeText;


    LoadingDialog loadingDialog;

    public static PrefStore prefs;


    String loginType;

    private void loadLogs() {
        prefs = PrefStore.getInstance();
        // Read before any fetch; fetchAssessmentLogs uses it to pick the client.
        loginType = prefs.getString("LOGIN_TYPE");
        // The cache holds both the assessment logs and the practice logs; both are filled in
        // fetchAssessmentLogs.
        assessmentLogs = logsCache.getAssessmentLogs();
        recyclerView = rootView.findViewById(R.id.rvAssessmentLogs);
        noticeText = rootView.findViewById(R.id.notice);

        // Only an empty or missing cached list triggers a network call; a non-empty one is shown
        // without refreshing.
        if (this.assessmentLogs == null || this.assessmentLogs.isEmpty()) {
            fetchAssessmentLogs();
        } else {
            if (assessmentLogs != null && !assessmentLogs.isEmpty()) {
                noticeText.setVisibility(View.GONE);
                adapter = new AssessmentAdapter(getActivity(), this.assessmentLogs);
                recyclerView.setAdapter(adapter);
            } else {
                noticeText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void fetchAssessmentLogs() {
        showLoading();
        // "S" selects createClient and "C" createKidsClient; the request made afterwards is the
        // same for both.
        if(loginType.equals("S"))
                apiService = RetrofitClient.createClient().create(ApiService.class);
        else if(loginType.equals("C"))
                apiService = RetrofitClient.createKidsClient().create(ApiService.class);

        apiService
                .getActivityLogs(SessionPrefs.getStudentId(getActivity())).enqueue(new Callback<ActivityLogResponse>() {
            @Override
            public void onResponse(Call<ActivityLogResponse> call, Response<ActivityLogResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {

                    // Left before the answer came: there is no page to show it on.
                    if (getActivity() == null) return;
                    ActivityLogResponse logResponse = response.body();
                   Log.e("response==", response.toString());
                    // An empty body or a missing status falls through to the notice below.
                    if(logResponse != null && logResponse.getStatus() != null && logResponse.getStatus() == -1){
                        hideLoading();
                        Toast.makeText(getActivity(), "Your child need to perform more activity", Toast.LENGTH_SHORT).show();
                    }
                    else if (logResponse != null && logResponse.getStatus() != null && logResponse.getStatus() == 1) {
                        // The notice and the list are set only after the status check, so an empty
                        // list with status 1 still shows the notice.
                        assessmentLogs = logResponse.getData().getAssessmentActivityLogs();
                        if (assessmentLogs != null && !assessmentLogs.isEmpty()) {
                            noticeText.setVisibility(View.GONE);
                            adapter = new AssessmentAdapter(getActivity(), assessmentLogs);
                            recyclerView.setAdapter(adapter);
                        } else {
                            noticeText.setVisibility(View.VISIBLE);
                        }

                        // Both lists are cached even when empty, so a later loadLogs with an empty
                        // assessment list fetches again.
                        logsCache.setAssessmentLogs(logResponse.getData().getAssessmentActivityLogs());
                        logsCache.setPracticeLogs(logResponse.getData().getPracticeActivityLogs());
                        // The parent fragment manager here is the pager's child manager from
                        // LogsFragment, which holds the TestLogsFragment tab. A tab whose view is
                        // not yet built is skipped because showLogs needs its recycler and notice
                        // views; that tab reads the cache itself in onViewCreated.
                        for (Fragment tab : getParentFragmentManager().getFragments())
                            if (tab instanceof TestLogsFragment && tab.getView() != null) ((TestLogsFragment) tab).showLogs();
                    }
                    else {
                        noticeText.setVisibility(View.VISIBLE);
                    }
                } else {
                    noticeText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ActivityLogResponse> call, Throwable t) {
                // On failure the notice stays as it was and only the loader is hidden.
                AppLogger.logDebug("Error", t.getMessage());
                hideLoading();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_assessment_pager, container, false);

        loadLogs();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void hideLoading() {
        if (this.loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
        }
    }

    public void showLoading() {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(getContext());

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
