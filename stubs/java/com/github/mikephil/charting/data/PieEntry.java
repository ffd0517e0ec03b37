/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.mikephil.charting.data;

/**
 * One pie slice: its value and its label.
 */
public class PieEntry extends Entry {

    private String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
