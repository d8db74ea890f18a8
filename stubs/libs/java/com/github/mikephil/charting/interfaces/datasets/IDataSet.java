// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** A list of entries with the value styling that ChartData passes down to it. */
public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    void setValueTextSize(float size);

    void setValueTextColor(int color);
}
