/*
 * Shows the current student's report card as a list of subjects. It takes the list from the shared
 * AppDataCache when that already holds entries, and otherwise loads it over the network.
 * onCreateView inflates the layout and hands off to setupReportList, which reads the login type
 * and binds the views. fetchReportCard needs both, because it picks the client from the login type
 * and writes to the notice and list views. A successful fetch is stored in the cache, so later
 * instances skip the request, but an empty result is never reused because an empty cache triggers
 * a new fetch.
 */
package com.zenriro.pieparent.activities.total_material_covered.analytics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.total_material_covered.adapters.ReportCardAdapter;
import com.zenriro.pieparent.response.ReportCardResponse;
import com.zenriro.pieparent.response.Subject;
import com.zenriro.pieparent.rest.ApiService;
import com.zenriro.pieparent.rest.RetrofitClient;
import com.zenriro.pieparent.util.AppDataCache;
import com.zenriro.pieparent.util.LoadingDialog;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.SessionPrefs;
import com.zenriro.pieparent.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class ReportCardFragment extends Fragment {

    private RecyclerView subjectList;
    private TextView noticeText;
    private ReportCardAdapter adapter;

    /**
     * Filled in place with clear and addAll rather than reassigned, and the adapter is handed this
     * same list object.
     */
    private final List<Subject> reportItems = new ArrayList<>();
    /**
     * Process-wide singleton, so report cards stored by one fetch are seen by any later
     * ReportCardFragment.
     */
    private final AppDataCache reportStore = AppDataCache.getInstance();
    public static PrefStore prefs;
    View rootView;
    ApiService apiService;
    LoadingDialog progressDialog;

    String loginType;
    /**
     * Must run after rootView is inflated, and loginType has to be read here before
     * fetchReportCard branches on it.
     */
    private void setupReportList() {
        prefs = PrefStore.getInstance();
        loginType=prefs.getString("LOGIN_TYPE");
        subjectList =  rootView.findViewById(R.id.subjectRecycler);
        noticeText = rootView.findViewById(R.id.notice);
        // Display existing cached list or fetch new
        if (reportStore.getReportCards() == null || reportStore.getReportCards().isEmpty()) {
            fetchReportCard();
        } else {
            // Clearing first keeps a repeated call from duplicating rows already copied from the
            // cache.
            reportItems.clear();
            reportItems.addAll(reportStore.getReportCards());
            if (reportItems == null || reportItems.isEmpty()) {
                noticeText.setVisibility(View.VISIBLE);
            } else {
                // A new adapter is built each time data arrives and is attached with the hosting
                // activity as context.
                adapter = new ReportCardAdapter(reportItems,getActivity());
                subjectList.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public ReportCardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_report_card_data, container, false);

        setupReportList();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void fetchReportCard() {
        // The dialog is shown before the call and hidden when any HTTP response or a failure
        // arrives.
        showProgress();
        // "S" selects RetrofitClient.createClient and "C" selects createKidsClient, and the chosen
        // service is kept in the apiService field.
        if(loginType.equals("S")) {
            apiService = RetrofitClient.createClient().create(ApiService.class);
        }
        else if(loginType.equals("C")) {
            apiService = RetrofitClient.createKidsClient().create(ApiService.class);
        }

        // The request is keyed by the student id from SessionPrefs, and enqueue runs it
        // asynchronously, delivering one of the two callbacks later.
        apiService.getReportCard(SessionPrefs.getStudentId(getActivity()))
                .enqueue(new Callback<ReportCardResponse>() {
                    @Override
                    public void onResponse(Call<ReportCardResponse> call, Response<ReportCardResponse> response) {
                        hideProgress();
                        // When the HTTP status is not successful nothing else runs, so the list
                        // and notice stay as they were.
                        if(response.isSuccessful()) {
                            ReportCardResponse res= response.body();
                            // Status 1 means data. For example, three report cards are stored and
                            // shown as three rows, while an empty list is stored as empty and only
                            // the notice appears.
                            if (res.getStatus() != null && res.getStatus() == 1 && response.body().getStatus() == 1) {
                                Log.e("Report data==",new Gson().toJson(response.body().getData().getReportCards()));

                                reportStore.setReportCards(response.body().getData().getReportCards());

                                if (reportStore.getReportCards() == null || reportStore.getReportCards().isEmpty()) {
                                    noticeText.setVisibility(View.VISIBLE);
                                } else {
                                    reportItems.clear();
                                    reportItems.addAll(reportStore.getReportCards());
                                }
                                if (reportItems == null || reportItems.isEmpty()) {
                                    noticeText.setVisibility(View.VISIBLE);
                                } else {
                                    adapter = new ReportCardAdapter(reportItems,getActivity());
                                    subjectList.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();
                                }

                            }
                            else if(res.getStatus()==null){
                                // A response with no status shows a retry toast and leaves the
                                // notice hidden.
                                ToastUtil.show(getActivity(), "please try again later");
                            }else {

                                // Any status other than 1 or null, such as 0, is treated as having
                                // no report card.
                                noticeText.setVisibility(View.VISIBLE);
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<ReportCardResponse> call, Throwable throwable) {
                        // A network or conversion failure only removes the dialog, with no toast
                        // or notice.
                        hideProgress();
                    }

                });
    }

    public void hideProgress()
    {
        // Precondition: showProgress has run first, since progressDialog is only created there.
        if (progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog.cancel();
        }
    }

    public void showProgress()
    {
        // Created lazily on first use with the fragment's context, then reused for later requests.
        if (progressDialog == null)
        {
            progressDialog = new LoadingDialog(getContext());
        }

        // Skipping show while already visible keeps repeated fetches from showing the same dialog
        // twice.
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

}
