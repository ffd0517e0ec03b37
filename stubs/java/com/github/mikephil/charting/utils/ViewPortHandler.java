/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.mikephil.charting.utils;

/**
 * The chart's drawing area, handed to value formatters; the stand-in chart draws in its own bounds, so it holds nothing.
 */
public class ViewPortHandler {
}
