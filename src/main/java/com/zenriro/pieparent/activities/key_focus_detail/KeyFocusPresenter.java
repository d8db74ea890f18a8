/*
 * Sits between the screen and the repository. loadData turns the progress dialog on and starts the
 * fetch. The repository reports back through showData or showError, and each of these hides the
 * progress dialog before forwarding to the view; showError also shows a toast. The presenter also
 * styles the horizontal bar chart once through configureChart, and showBarChart fills it for the
 * chosen week.
 */
package com.zenriro.pieparent.activities.key_focus_detail;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.zenriro.pieparent.R;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.zenriro.pieparent.topicreport.TopicResponse;
import com.zenriro.pieparent.topicreport.TopicScore;
import com.zenriro.pieparent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyFocusPresenter implements KeyFocusCallback {

    Context context;
    KeyFocusView view;
    private KeyFocusRepository repository;

    public KeyFocusPresenter(Context context, KeyFocusView view) {
        this.context = context;
        this.view = view;
        // The repository gets this presenter as its callback, so fetch results come back through
        // the two overrides below.
        repository = new KeyFocusRepository(context, this);
    }


    public void loadData(String authToken, String studentId, String chapterId, String year, String month) {
        // showProgress comes first so the dialog is already up when the asynchronous callback
        // hides it.
        view.showProgress();
        repository.fetchKeyFocusData(authToken, studentId, chapterId, year, month);
    }

    @Override
    public void showData(TopicResponse topicResponse) {
        view.hideProgress();
        view.showData(topicResponse);
    }

    @Override
    public void showError(String apiResponseError) {
        view.hideProgress();
        // An error is shown twice, as a toast and as the screen's inline message.
        ToastUtil.show(context, apiResponseError);
        view.showError(apiResponseError);
    }

    /**
     * Fills the chart with one bar per topic; the first call creates the data set and later calls
     * replace its entries. Both value axes end at max, so a bar's length reads against it.
     */
    public void showBarChart(List<TopicScore> items, float max, HorizontalBarChart barChart) {
        // The left axis is hidden by configureChart but still gets the maximum, so both axes scale
        // the bars the same way.
        barChart.getAxisLeft().setAxisMaximum(max);
        barChart.getAxisRight().setAxisMaximum(max);
        int size = items.size();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TopicScore topicScore = items.get(i);
            // intValue drops any fraction, for example an accuracy of 87.6 becomes a bar of 87.
            float score = topicScore.getAccuracy().intValue();
            // Bars sit 5.5 apart and are 5 wide (see setBarWidth below), which leaves a gap of
            // 0.5. The third topic, i = 2, is centered at 11.0 and spans 8.5 to 13.5. The
            // TopicScore is kept as the entry's data for onValueSelected.
            yVals.add(new BarEntry(i * 5.5f, score, context.getResources().getDrawable(R.drawable.ic_action_score), topicScore));
            Log.e("Data in Bar", i + "");
        }
        // After the first week has been drawn, the existing data set is reused: only its entries
        // are swapped, and its colors and formatting are kept.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            ((BarDataSet) barChart.getData().getDataSetByIndex(0)).setValues(yVals);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            DataSet<BarEntry> set1 = new BarDataSet(yVals, "Accuracy");
            // The library cycles data-set colors by entry index, so bars 1 to 5 take these five
            // colors and bar 6 starts again at red.
            set1.setColors(ContextCompat.getColor(context, R.color.md_red_500), ContextCompat.getColor(context, R.color.md_deep_orange_400), ContextCompat.getColor(context, R.color.md_yellow_A700), ContextCompat.getColor(context, R.color.md_green_700), ContextCompat.getColor(context, R.color.md_indigo_700));
            barChart.getDescription().setEnabled(false);
            barChart.getLegend().setEnabled(false);
            // Every entry carries the score icon, but this setting keeps the icons from being
            // drawn.
            set1.setDrawIcons(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(5f);
            // Bar values are labelled as percentages.
            data.setValueFormatter(new PercentFormatter());
            barChart.setData(data);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        }
        barChart.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        // The bars grow from zero to their values over 2500 ms.
        barChart.animateY(2500);
    }

    public void configureChart(HorizontalBarChart barChart) {
        barChart.setFitBars(true);
        barChart.getAxisRight().setEnabled(true);
        // Only the right value axis is shown; its minimum is pinned to 0 below, and showBarChart
        // sets its maximum.
        barChart.getAxisLeft().setEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBarShadow(true);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().setEnabled(false);
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(10f);
        xAxis.setDrawLabels(false);
        // The topic axis is switched off completely, so its position and granularity settings
        // above have no visible effect.
        xAxis.setEnabled(false);
        YAxis left = barChart.getAxisLeft();
        left.setDrawAxisLine(true);
        left.setDrawGridLines(false);
        left.setAxisMinimum(0f);

        YAxis right = barChart.getAxisRight();
        right.setDrawAxisLine(true);
        right.setDrawGridLines(false);
        right.setAxisMinimum(0f);
        barChart.setFitBars(true);
        // The legend is styled here, but showBarChart disables it when it first creates the data.
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);
    }

}
