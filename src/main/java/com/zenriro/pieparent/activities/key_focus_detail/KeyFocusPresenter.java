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
import com.github.mikephil.charting.data.f_2;
import com.zenriro.pieparent.R;
import com.zenriro.pieparent.activities.chapter_performed.PercentValueFormatter;
import com.zenriro.pieparent.topicreport.TopicResponse;
import com.zenriro.pieparent.topicreport.TopicScore;
import com.zenriro.pieparent.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Links the screen to the repository: toggles progress around loads and builds the bar chart.
 */
public class KeyFocusPresenter implements KeyFocusCallback {

    Context context;
    KeyFocusView view;
    private KeyFocusRepository repository;

    public KeyFocusPresenter(Context context, KeyFocusView view) {
        this.context = context;
        this.view = view;
        repository = new KeyFocusRepository(context, this);
    }


    public void loadData(String authToken, String studentId, String chapterId, String year, String month) {
        view.showProgress();
        repository.fetchKeyFocusData(authToken, studentId, chapterId, year, month);
    }

    @Override
    public void showData(TopicResponse loginResponse) {
        // Progress is hidden before the result is handed on, so the dialog never outlives either
        // outcome.
        view.hideProgress();
        view.showData(loginResponse);
    }

    @Override
    public void showError(String apiResponseError) {
        view.hideProgress();
        // Errors are both toasted and shown in the inline no-data text.
        ToastUtil.show(context, apiResponseError);
        view.showError(apiResponseError);
    }

    /**
     * Fills the chart with one bar per topic; the first call creates the data set and later calls
     * replace its entries.
     */
    public void showBarChart(List<TopicScore> items, float max, HorizontalBarChart barChart) {
        int size = items.size();
        ArrayList<BarEntry> yVals = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TopicScore chapterScore = items.get(i);
            // Accuracy is truncated to a whole number, e.g. 87.9 becomes 87.
            float score = chapterScore.getAccuracy().intValue();
            // Bars sit 5.5 units apart on the x axis, e.g. the third topic at 11, leaving gaps
            // between bars.
            yVals.add(new BarEntry((float) i * 5.5f, score, context.getResources().getDrawable(R.drawable.ic_action_score), chapterScore));
            Log.e("Data in Bar", i + "");
        }
        // Reusing the existing data set keeps the colours and formatter set up on first draw.
        if (barChart.getData() != null &&
                ((BarData) barChart.getData()).g() > 0) {
            ((BarDataSet) ((BarData) barChart.getData()).f(0)).A0(yVals);
            ((BarData) barChart.getData()).t();
            barChart.w();
        } else {
            f_2<BarEntry> set1 = new BarDataSet(yVals, "Accuracy");
            // Five colours cycle across bars in order, so a sixth topic repeats the first colour.
            set1.t0(ContextCompat.getColor(context, R.color.md_red_500), ContextCompat.getColor(context, R.color.md_deep_orange_400), ContextCompat.getColor(context, R.color.md_yellow_A700), ContextCompat.getColor(context, R.color.md_green_700), ContextCompat.getColor(context, R.color.md_indigo_700));
            barChart.getDescription().g(false);
            barChart.getLegend().g(false);
            set1.v0(false);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.w(10f);
            data.y(5f);
            data.u(new PercentValueFormatter());
            barChart.setData(data);
            ((BarData) barChart.getData()).t();
            barChart.w();
        }
        // Toggling visibility off and on forces the view to re-layout before the animation starts.
        barChart.setVisibility(View.GONE);
        barChart.setVisibility(View.VISIBLE);
        // Animates the bars over 2500 ms on each week change.
        barChart.g(2500);
    }

    /**
     * One-time chart styling: no zoom or scale, labels below, value axes starting at zero.
     */
    public void configureChart(HorizontalBarChart barChart) {
        barChart.setFitBars(true);
        barChart.getAxisRight().g(true);
        barChart.getAxisLeft().g(false);
        barChart.setScaleEnabled(false);
        barChart.getDescription().g(false);
        barChart.setDrawBarShadow(true);
        barChart.setDrawValueAboveBar(true);
        barChart.getDescription().g(false);
        barChart.setMaxVisibleValueCount(60);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.L(XAxis.XAxisPosition.BOTTOM);
        xAxis.C(true);
        xAxis.D(false);
        xAxis.F(10f);
        xAxis.E(false);
        xAxis.g(false);
        YAxis left = barChart.getAxisLeft();
        left.C(true);
        left.D(false);
        // Fixing the axis minimum at 0 keeps a low score from being drawn from a raised baseline.
        left.B(0f);

        YAxis right = barChart.getAxisRight();
        right.C(true);
        right.D(false);
        right.B(0f);
        barChart.setFitBars(true);
        Legend l = barChart.getLegend();
        l.K(Legend.LegendVerticalAlignment.BOTTOM);
        l.H(Legend.LegendHorizontalAlignment.LEFT);
        l.I(Legend.LegendOrientation.HORIZONTAL);
        l.E(false);
        l.G(8f);
        l.L(4f);
    }

}
