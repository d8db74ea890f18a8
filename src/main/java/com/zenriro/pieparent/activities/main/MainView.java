/*
 * Callbacks the navigation listener uses to drive the main screen.
 */
package com.zenriro.pieparent.activities.main;

import com.zenriro.pieparent.util.PrefStore;

public interface MainView {
    void showLoading();

    void onUserLoaded(PrefStore store);

    void selectPage(int position);
}
