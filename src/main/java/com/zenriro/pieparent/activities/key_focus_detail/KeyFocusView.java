/*
 * Screen contract the presenter drives: progress around a fetch, then data or error.
 */
package com.zenriro.pieparent.activities.key_focus_detail;

import com.zenriro.pieparent.topicreport.TopicResponse;

public interface KeyFocusView {
    void showProgress();

    void showData(TopicResponse topicResponse);

    void hideProgress();

    void showError(String apiResponseError);
}
