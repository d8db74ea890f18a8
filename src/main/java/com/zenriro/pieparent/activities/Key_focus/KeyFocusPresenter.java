/*
 * Sits between the screen and KeyFocusRepository. loadKeyFocus shows loading and starts a fetch.
 * The repository then calls back onSuccess or onError, and each hides loading before passing the
 * result to the view.
 */
package com.zenriro.pieparent.activities.Key_focus;

import android.content.Context;

import com.zenriro.pieparent.chapters.ChapterListResponse;
import com.zenriro.pieparent.util.ToastUtil;

public class KeyFocusPresenter implements KeyFocusCallback{
    KeyFocusView view;
    Context context;
    private KeyFocusRepository repository;
    public KeyFocusPresenter(Context context, KeyFocusView view) {
        this.context = context;
        this.view = view;
        this.repository = new KeyFocusRepository(context, this);

    }

    public void loadKeyFocus(String authToken ,String studentId, String year, String month) {
        view.showLoading();
        repository.fetchData(authToken,studentId,year,month);
    }

    @Override
    public void onError(String error) {
        view.hideLoading();
        // An error is shown twice: once as a toast and once as the view's empty-state text.
        ToastUtil.showToast(context, error);
        view.showError(error);
    }

    @Override
    public void onSuccess(ChapterListResponse response) {
        view.hideLoading();
        view.showData(response);
    }
}
