// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    private Float axisMinimum;
    protected float axisMaximum;
    protected boolean customAxisMax;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;

    public void setAxisMinimum(float min) {
        // Stored only; unlike MPAndroidChart, no axis fitting here reads it.
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        axisMaximum = max;
    }

    /** The set maximum, or the one the chart last fitted to its data. */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }
}
