// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a chart; value styling set here goes to every data set. */
public class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** The sum of the values over all data sets. */
    public float getYValueSum() {
        float sum = 0f;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getY();
            }
        }
        return sum;
    }

    /** The smallest value over all data sets. */
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                min = Math.min(min, set.getEntryForIndex(i).getY());
            }
        }
        return min;
    }

    /** The largest value over all data sets. */
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            // A null formatter is passed on here, while MPAndroidChart ignores null.
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) {
            set.setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    /** Nothing is cached from the entries, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /** Removes every data set. */
    public void clearValues() {
        dataSets.clear();
    }
}
