// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

public class PieChart extends PieRadarChartBase<PieData> {

    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private int centerTextColor = 0xFF000000;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When on, each slice shows its share of the sum of all values, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public int getCenterTextColor() {
        return centerTextColor;
    }
}
