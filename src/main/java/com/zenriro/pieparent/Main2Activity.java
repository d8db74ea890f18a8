package com.zenriro.pieparent;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class Main2Activity extends Activity {

    private RelativeLayout mainLayout;
    private PieChart pieChart;

    /**
     * Shares add up to 100, so each share equals its slice percentage; entries pair with the brand
     * names by index.
     */
    private float[] shares = { 5.0f, 10.0f ,15.0f ,30.0f,40.f};
    private String[] brands = {"Sony", "Huawei", "LG", "Apple", "Samsung"};


    private void setupPieChart() {

        List<PieEntry> pieEntries =
                new ArrayList<PieEntry>();
        for (int i = 0; i < shares.length; i++) {
            // The second argument is the brand name, the slice's label.
            pieEntries.add(new PieEntry(shares[i] , brands[i]));
        }
        //collect the brand labels
        List<String> data=new ArrayList<>();
        for(int i = 0; i < brands.length; i++) {
            data.add(brands[i]);
        }
        PieDataSet pieDataSet = new PieDataSet(pieEntries, "Market Share");
        //add colors to dataset
        pieDataSet.setColors(new int[]{R.color.pie_green,R.color.pie_red},this);
        pieDataSet.setSliceSpace(3.0f);
        pieDataSet.setSelectionShift(5f);
        //create pie data object

        ChartData<IPieDataSet> pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.GRAY);
        pieChart.setData(pieData);
        pieChart.highlightValues(null);
        // refresh / update pie chart
        pieChart.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        mainLayout = findViewById(R.id.mainLayout);


        //create the pieChart
        pieChart = new PieChart(this);
        // The chart is created in code and added to the layout, so no chart element is needed in
        // the layout file.
        mainLayout.addView(pieChart);
        //set the background colour for the main layout
        mainLayout.setBackgroundColor(Color.parseColor("#55656C"));

        //display values in percentage
        pieChart.setUsePercentValues(true);

        //draw hole for the pie
        pieChart.setDrawHoleEnabled(true);

        //set the hole radius
        pieChart.setHoleRadius(7f);
        //set the transparent circle radius
        pieChart.setTransparentCircleRadius(10f);
        //rotate the pie chart
        pieChart.setRotationAngle(0f);
        //enable rotating the chart
        pieChart.setRotationEnabled(true);

        //setup the pie chart
        setupPieChart();
        //access the chart legend
        Legend legend = pieChart.getLegend();
        //set the legend position
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        // These legend calls run after setupPieChart, once the chart already has its data.
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(5f);
    }

}
