/*
 * Receives the OkHttp result of the analytics request on a background thread and passes it to the
 * UI thread. A readable body goes to AnalyticsResponseRunnable, while a network failure or an
 * unreadable body goes to AnalyticsFailureRunnable. It holds the activity that started the call,
 * and both runnables reach that activity's views and list through it. AnalyticsResponseRunnable
 * calls showSubjects once parsing has filled the list.
 */
package com.zenriro.pieparent.activities.anylatics;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenriro.pieparent.R;
import com.zenriro.pieparent.adapter.ChapterAdapter;
import com.zenriro.pieparent.bean.RegistrationForm;
import com.zenriro.pieparent.util.AppLogger;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class AnalyticsResponseCallback implements Callback {
    final AssesmentAnalyticsActivity activity;

    AnalyticsResponseCallback(AssesmentAnalyticsActivity activity) {
        this.activity = activity;
    }

    /**
     * Binds a non-empty list to a three-column grid; a null or empty list leaves the RecyclerView
     * untouched. Each call adds one more SpacingDecoration to the view.
     */
    final synchronized void showSubjects(List<RegistrationForm> subjects) {
        if (subjects != null && !subjects.isEmpty()) {

            int spacingInPixels = activity.getResources().getDimensionPixelSize(R.dimen.spacing_img);
            activity.recyclerView.addItemDecoration(activity.new SpacingDecoration(spacingInPixels));
            activity.subjectAdapter = new ChapterAdapter(subjects, activity);
            activity.layoutManager = new GridLayoutManager(activity.getApplicationContext(), 3);
            activity.recyclerView.setLayoutManager(activity.layoutManager);
            activity.recyclerView.setItemAnimator(new DefaultItemAnimator());
            activity.recyclerView.setAdapter(activity.subjectAdapter);

        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new AnalyticsFailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            final String res = response.body().string();
            AppLogger.logDebug("analytics response", res);
            activity.runOnUiThread(new AnalyticsResponseRunnable(this, res));
        } catch (Exception e) {
            e.printStackTrace();
            // A body that cannot be read ends as a failed call does.
            onFailure(call, new IOException(e));
        }

    }
}
