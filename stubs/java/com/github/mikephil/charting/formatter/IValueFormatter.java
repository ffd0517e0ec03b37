/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Turns a drawn value into its text.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
