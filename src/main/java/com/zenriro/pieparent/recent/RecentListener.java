/*
 * Result callbacks for a chapter-log request: an error message or the parsed response.
 */
package com.zenriro.pieparent.recent;

import com.zenriro.pieparent.model.activity.ChapterLogResponse;

public interface RecentListener {
    void onError(String error);
    void onSuccess(ChapterLogResponse response);
}
