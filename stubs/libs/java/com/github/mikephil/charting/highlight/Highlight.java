// Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.highlight;

/** A selected value; the app only passes null or receives one in a listener. */
public class Highlight {
}
