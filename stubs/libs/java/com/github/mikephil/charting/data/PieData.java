// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

/** Pie data: exactly one data set. */
public class PieData extends ChartData<IPieDataSet> {

    public PieData(IPieDataSet dataSet) {
        super(listOf(dataSet));
    }

    private static List<IPieDataSet> listOf(IPieDataSet dataSet) {
        List<IPieDataSet> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }

    public IPieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
