/*
 * Opens the pie chart screen and checks the chart that the activity places as the first child of
 * its main layout. The chart should have five slices that sum to 100, with Samsung at 40 as the
 * fifth, and its values shown as percentages.
 */
package com.zenriro.pieparent;

import static org.junit.Assert.assertEquals;

import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @Test
    public void showsFiveBrandSlicesAsPercentages() {
        Main2Activity activity = Robolectric.setupActivity(Main2Activity.class);
        RelativeLayout layout = activity.findViewById(R.id.mainLayout);
        PieChart pie = (PieChart) layout.getChildAt(0);

        PieDataSet slices = (PieDataSet) pie.getData().getDataSet();
        assertEquals(5, slices.getEntryCount());
        assertEquals(40f, slices.getEntryForIndex(4).getY(), 0f);
        assertEquals("Samsung", slices.getEntryForIndex(4).getLabel());
        assertEquals(100f, pie.getData().getYValueSum(), 0f);
        // The formatter turns 40 into "40.0 %", which is one decimal followed by a space and the
        // percent sign.
        assertEquals("40.0 %", slices.getValueFormatter().getFormattedValue(40f));
    }
}
