/*
 * Shows the selected child's chapter logs in a vertical list and reloads them when the fragment
 * becomes visible for a different child than last time. The view is inflated once and kept in
 * rootView, so later onCreateView calls reuse the same list and adapter. setMenuVisibility
 * triggers refreshRecent, which asks the presenter to fetch. The presenter later calls showLogs,
 * which refills the shared items list that the adapter reads and redraws it. Showing and hiding
 * progress is handed to the host MainActivity.
 */
package com.zenriro.pieparent.recent;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.main.MainActivity;
import com.zenriro.pieparent.adapter.RecentAdapter;
import com.zenriro.pieparent.model.activity.ChapterLog;
import com.zenriro.pieparent.activities.login.LoginUser;
import com.zenriro.pieparent.util.PrefStore;

import java.util.ArrayList;
import java.util.List;

public class RecentFragment extends Fragment implements LoadingView {


    PrefStore prefs;


    private RecentPresenter presenter;

    MainActivity activity;

    View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecentAdapter adapter;

    private LoginUser parentData;


    /**
     * The adapter shares this list, so it is cleared and refilled in place and never replaced,
     * which keeps the adapter's reference valid.
     */
    List<ChapterLog> items = new ArrayList<>(0);


    @Override
    public void showProgress() {
        activity.showLoading();
    }

    @Override
    public void hideProgress() {
        activity.dismissLoading();
    }

    public void refreshRecent() {

        // The token is read from the activity's session store under this exact key. prefs and
        // presenter are only set in onCreateView, so this needs the view to have been created
        // first.
        String aToken = prefs.getString("ACESS_TOKEN");

        presenter.fetchData(aToken, presenter.getChildId());
    }


    public void showLogs(List<ChapterLog> logs) {
        // An empty logs list simply clears the screen.
        items.clear();
        items.addAll(logs);
        adapter.notifyDataSetChanged();
    }

    /**
     * Id of the child whose logs were last requested. It starts at -1 before any load.
     */
    int lastChildId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only once. A later call returns the same rootView with its
        // already configured RecyclerView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_activity, container, false);
            activity = (MainActivity) getActivity();
            // prefs can be null here. In that case parent data is not loaded and setMenuVisibility
            // never reloads.
            prefs = activity.userSession;

            presenter = new RecentPresenter(getActivity(), this, prefs);
            if (prefs != null) {
                parentData = presenter.getParentData();
            }

            recyclerView = rootView.findViewById(R.id.recentRecycle);
            // Adds a 16 dp gap below every item except the last.
            recyclerView.addItemDecoration(new SpacingDecoration(getActivity(), 16));
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RecentAdapter(getActivity(), items);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);


        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Reload only when the selected child has changed since the last load
        if (menuVisible && prefs != null && lastChildId != presenter.getSelectedId()) {
            // The id is recorded before fetching, so repeated visibility calls for the same child
            // do not start another load.
            lastChildId = presenter.getSelectedId();
            refreshRecent();

        }
    }


    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingDecoration(Context context, int spacing) {
            // Converts dp to device pixels. For example, 16 dp at a display density of 2.0 gives
            // 32 px.
            this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int indexInParent = parent.getChildAdapterPosition(view);
            // The last adapter item gets no bottom gap, so the spacing appears only between rows.
            if (indexInParent != state.getItemCount() - 1)
                outRect.bottom = spacing;
        }
    }


}
