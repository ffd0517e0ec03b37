/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), written for this project
 * from the calls its sources make; it is not the library's code. The real library is not served here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain View that keeps the data and settings it is given and draws them: one slice per entry,
 * its formatted value on it, a hole with the centre text, and the legend centred below the pie.
 */
public class PieChart extends View {

    private PieData mData;
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private boolean mDrawSliceText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize;
    private int mCenterTextColor;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        mData = data;
    }

    public PieData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawSliceText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<PieEntry> entries = set.getValues();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float width = getWidth();

        // The legend: a circle in the slice's colour and its label, rows wrapped to the width.
        paint.setTextSize(mLegend.getTextSize());
        float form = paint.getTextSize() * 0.8f;
        float line = paint.getFontSpacing();
        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        float rowWidth = 0;
        for (int i = 0; i < entries.size(); i++) {
            float item = form + form / 2 + paint.measureText(entries.get(i).getLabel()) + form * 1.5f;
            if (rows.isEmpty() || (mLegend.isWordWrapEnabled() && rowWidth + item > width && rowWidth > 0)) {
                rows.add(new ArrayList<>());
                rowWidths.add(0f);
                rowWidth = 0;
            }
            rowWidth += item;
            rows.get(rows.size() - 1).add(i);
            rowWidths.set(rows.size() - 1, rowWidth);
        }
        float legendTop = getHeight() - rows.size() * line;
        for (int r = 0; r < rows.size(); r++) {
            float x = (width - rowWidths.get(r)) / 2;
            float baseline = legendTop + r * line - paint.ascent();
            for (int i : rows.get(r)) {
                paint.setColor(color(set, i));
                canvas.drawCircle(x + form / 2, baseline - form / 2, form / 2, paint);
                x += form * 1.5f;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(entries.get(i).getLabel(), x, baseline, paint);
                x += paint.measureText(entries.get(i).getLabel()) + form * 1.5f;
            }
        }

        // The pie fits the space above the legend; slices start at the top, clockwise.
        float radius = Math.min(width, legendTop) / 2 - form;
        if (radius <= 0) {
            return;
        }
        float cx = width / 2;
        float cy = legendTop / 2;
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }
        float angle = -90;
        float[] middles = new float[entries.size()];
        for (int i = 0; sum > 0 && i < entries.size(); i++) {
            float sweep = 360 * entries.get(i).getValue() / sum;
            paint.setColor(color(set, i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            middles[i] = angle + sweep / 2;
            angle += sweep;
        }
        // The value texts go on after all slices, so no later slice covers them.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize());
        paint.setColor(set.getValueTextColor());
        ViewPortHandler viewPortHandler = new ViewPortHandler();
        for (int i = 0; sum > 0 && i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            String value = set.getValueFormatter().getFormattedValue(entry.getValue(), entry, 0, viewPortHandler);
            if (mDrawSliceText) {
                value = entry.getLabel() + " " + value;
            }
            double middle = Math.toRadians(middles[i]);
            canvas.drawText(value, cx + (float) Math.cos(middle) * radius * 0.75f,
                    cy + (float) Math.sin(middle) * radius * 0.75f - (paint.ascent() + paint.descent()) / 2, paint);
        }

        // The hole and the centre text, one line per "\n".
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius * 0.5f, paint);
        paint.setColor(mCenterTextColor);
        paint.setTextSize(mCenterTextSize);
        String[] lines = mCenterText.toString().split("\n");
        float y = cy - (lines.length * paint.getFontSpacing()) / 2 - paint.ascent();
        for (String text : lines) {
            canvas.drawText(text, cx, y, paint);
            y += paint.getFontSpacing();
        }
    }

    private static int color(PieDataSet set, int index) {
        return set.getColors().isEmpty() ? Color.GRAY : set.getColors().get(index % set.getColors().size());
    }
}
