/*
 * Connects the list screen to the network loader. fetchData shows progress and starts a request,
 * and RemoteFetcher reports back through the RecentListener methods here. Both outcomes hide
 * progress: success hands the log data to the screen, and errors show a toast. It also reads the
 * selected student id and the stored parent login from PrefStore.
 */
package com.zenriro.pieparent.recent;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.model.activity.ChapterLogResponse;
import com.zenriro.pieparent.activities.login.LoginUser;
import com.zenriro.pieparent.util.PrefStore;
import com.zenriro.pieparent.util.ToastUtil;

import java.lang.reflect.Type;

public class RecentPresenter implements RecentListener {

    LoadingView view;
    RemoteFetcher fetcher;
    Context context;
    PrefStore prefs;

    public RecentPresenter(Context context, LoadingView view, PrefStore prefs) {
        this.context = context;
        this.view = view;
        this.fetcher = new RemoteFetcher(context, this);
        this.prefs = prefs;

    }


    @Override
    public void onError(String error) {

        // With a null view, both hiding progress and the toast are skipped.
        if (view != null) {
            view.hideProgress();
            ToastUtil.show(context, error);
        }
    }

    @Override
    public void onSuccess(ChapterLogResponse response) {
        if (view != null) {
            view.hideProgress();
            ((RecentFragment) view).showLogs(response.getData());
        }
    }

    public void fetchData(String token,String childId) {
        view.showProgress();
        fetcher.request(token,childId);
    }

    public String getChildId() {
        // The id is sent as text, so a stored 42 becomes "42".
        return String.valueOf(getSelectedId());
    }

    /**
     * The selected child: the student stored at login.
     */
    public Integer getSelectedId() {
        return prefs.getInt("student_id");
    }

    public LoginUser getParentData() {
        Gson gson = new Gson();
        Type type = new TypeToken<LoginUser>() {
        }.getType();
        String data = prefs.getValue(context.getString(R.string.parent_data));
        LoginUser parentLogin = gson.fromJson(data, type);
        // The login is parsed from the JSON saved under the parent_data string key. A login
        // without a students list is treated as absent, and null is returned.
        if (parentLogin != null && parentLogin.students != null)
            return parentLogin;
        return null;

    }

}
