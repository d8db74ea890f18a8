/*
 * Callbacks a screen exposes so a loader can show and hide its progress indicator.
 */
package com.zenriro.pieparent.recent;

public interface LoadingView {
    void showProgress();
    void hideProgress();
}
