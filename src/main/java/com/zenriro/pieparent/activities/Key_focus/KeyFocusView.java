/*
 * The screen-side contract the presenter drives: loading on and off, then either the fetched data
 * or an error message.
 */
package com.zenriro.pieparent.activities.Key_focus;

import com.zenriro.pieparent.chapters.ChapterListResponse;

public interface KeyFocusView {
    void showLoading();
    void showError(String error);
    void hideLoading();
    void showData(ChapterListResponse response);
}
