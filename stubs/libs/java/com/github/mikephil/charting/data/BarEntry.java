// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One bar: its position, its value, an icon and an object the app attaches. */
public class BarEntry extends Entry {

    private final Drawable icon;

    public BarEntry(float x, float y, Drawable icon, Object data) {
        super(x, y, data);
        this.icon = icon;
    }
}
