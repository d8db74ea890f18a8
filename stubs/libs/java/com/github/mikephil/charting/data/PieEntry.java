// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

/** One slice of a pie: its value and its label (null when built with a data object instead). */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value, null);
        this.label = label;
    }

    public PieEntry(float value, Object data) {
        super(0f, value, data);
        this.label = null;
    }

    public String getLabel() {
        return label;
    }
}
