// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Entries with a label, slice or bar colours and value styling. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    private final String label;
    private List<T> values;
    private final List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private float valueTextSize = 17f;
    private int valueTextColor = 0xFF000000;
    private boolean drawIcons = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<T>() : values;
        this.label = label;
        colors.add(0xFF8CEAFF);
    }

    public void setValues(List<T> values) {
        this.values = values == null ? new ArrayList<T>() : values;
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return values.get(index);
    }

    /** The colour value of the entry at index. */
    @Override
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    /** Colour values (ARGB ints), used in entry order and repeated when there are more entries. */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int color : colors) {
            this.colors.add(color);
        }
    }

    /** Colour resource ids, resolved to colour values through the context. */
    @SuppressWarnings("deprecation") // Resources.getColor(int, Theme) needs API 23; the app supports 21
    public void setColors(int[] colorResIds, Context context) {
        colors.clear();
        for (int id : colorResIds) {
            colors.add(context.getResources().getColor(id));
        }
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        // Null until one is set, while MPAndroidChart returns a default formatter.
        return valueFormatter;
    }

    @Override
    public void setValueTextSize(float size) {
        // Stored as given; MPAndroidChart converts it from dp to pixels.
        valueTextSize = size;
    }

    @Override
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
