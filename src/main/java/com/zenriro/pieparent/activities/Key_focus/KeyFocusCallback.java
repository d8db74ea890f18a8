/*
 * Receives the outcome of a key-focus fetch: the parsed response, or an error message.
 */
package com.zenriro.pieparent.activities.Key_focus;

import com.zenriro.pieparent.chapters.ChapterListResponse;

public interface KeyFocusCallback {
    void onSuccess(ChapterListResponse response);
    void onError(String error);
}
