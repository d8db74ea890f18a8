// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Fits the axis to the data with 10 % of the data's range above the largest value, unless a maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            dataMax += 1f;
            range = 2f;
        }
        if (!customAxisMax) axisMaximum = dataMax + range / 100f * 10f;
    }
}
