package syvadex.ultimmitats.com.vendorspaceapp.model;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Division is in float, so a total of 0 turns any non-zero value into infinity rather than
 * throwing.
 */
public class ChartValueFormatter implements IValueFormatter {

    private DecimalFormat mFormat;
    private int total;

    public ChartValueFormatter(int total) {
        mFormat = new DecimalFormat("#,##0.00 '%'"); // two decimals, percent sign
        this.total = total;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        // zero values get no label; others are shown as a share of the total
        if(value == 0)
            return "";
        // For example, total 200 and value 50 give "25.00 %". The quoted % is literal, so the ×100
        // has to be done here.
        return mFormat.format((value / total) * 100);
    }
}
