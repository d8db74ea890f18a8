/*
 * Receives a fetched topic report or an error message from the repository.
 */
package com.zenriro.pieparent.activities.key_focus_detail;

import com.zenriro.pieparent.topicreport.TopicResponse;

public interface KeyFocusCallback {
    void showData(TopicResponse topicResponse);

    void showError(String apiResponseError);
}
