/*
 * Slides a bottom navigation bar out of view while content scrolls down and brings it back while
 * content scrolls up. It accepts only purely vertical nested scrolls. On each pre-scroll step it
 * picks hide or show from the sign of dy, so a zero step leaves the bar where it is. Nothing is
 * written to consumed, so the scrolling view still receives the whole distance.
 */
package com.zenriro.pieparent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavigationBehaviour extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehaviour() {
        super();
    }

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) form to build the behavior when a
     * layout names it in app:layout_behavior.
     */
    public BottomNavigationBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View directTargetChild, @NonNull View target, int axes) {
        // Returning false for horizontal or combined axes means this behavior gets no pre-scroll
        // calls for that gesture.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull BottomNavigationView child, @NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        if (dy < 0) {
            show(child);
        } else if (dy > 0) {
            hide(child);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        return dependency instanceof FrameLayout;
    }

    private void hide(BottomNavigationView view) {
        // Moving down by the bar's own height puts it just below its resting place; a 56 px bar
        // gets translationY 56.
        view.animate().translationY(view.getHeight());
    }

    private void show(BottomNavigationView view) {
        view.animate().translationY(0);
    }
}
