// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

/** Shows a value that is already a percentage with one decimal and a percent sign: 40 gives "40.0 %". */
public class PercentFormatter extends ValueFormatter {

    public PercentFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        // No thousands separator, unlike MPAndroidChart.
        return String.format(Locale.US, "%.1f %%", value);
    }
}
