// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One value of a chart: a position, a value and an optional object the app attaches. */
public class Entry {

    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
