/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.mikephil.charting.components;

/**
 * Keeps the legend settings it is given.
 */
public class Legend {

    public enum LegendPosition {
        BELOW_CHART_CENTER
    }

    public enum LegendForm {
        CIRCLE
    }

    private boolean mWordWrapEnabled;
    private LegendPosition mPosition;
    private float mTextSize;
    private LegendForm mForm;

    public void setWordWrapEnabled(boolean enabled) {
        mWordWrapEnabled = enabled;
    }

    public boolean isWordWrapEnabled() {
        return mWordWrapEnabled;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }
}
