package com.zenriro.pieparent.recent;

import com.zenriro.pieparent.model.activity.ChapterLogResponse;

/**
 * Callback pair through which RemoteFetcher reports one chapter-log request's outcome.
 */
public interface RecentListener {
    void onError(String e);
    void onSuccess(ChapterLogResponse response);
}
