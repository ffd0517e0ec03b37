/*
 * Renders one pie chart card per Chart, with one slice per chart column sized by its invoice
 * count. onBindViewHolder first sums the counts to get a total. It then builds entries labelled
 * with status and count, colouring each one through getStatusColor. The total goes to
 * ChartValueFormatter for the slice values and into the centre text. Legend, description and
 * centre text styling are reapplied on every bind, reading sizes, strings and a colour from
 * resources through the stored context.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.model.Chart;
import syvadex.ultimmitats.com.vendorspaceapp.model.ChartValueFormatter;

public class ChartsAdapter extends RecyclerView.Adapter<ChartsAdapter.ChartViewHolder> {

    /**
     * Each element becomes one card; a null list gives zero cards.
     */
    private ArrayList<Chart> chartsList;
    /**
     * Used during binding only to read resources.
     */
    private Context context;

    public ChartsAdapter(ArrayList<Chart> chartsList, Context context) {
        this.chartsList = chartsList;
        this.context = context;
    }

    class ChartViewHolder extends RecyclerView.ViewHolder {

        /**
         * These initializers run right after super(view) has set itemView and before the
         * constructor body, so the lookups see the inflated card.
         */
        PieChart pieChart = itemView.findViewById(R.id.pieChart);
        TextView role = itemView.findViewById(R.id.role);

        ChartViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public ChartsAdapter.ChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.chart_card, parent, false);
        return new ChartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChartViewHolder holder, int position) {
        Chart chart = chartsList.get(position);

        // Filled in the same order as pieEntry, so the i-th colour goes to the i-th slice.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        PieDataSet set;
        List<PieEntry> pieEntry = new ArrayList<>();

        // The total is computed before the entries because both the value formatter and the centre
        // text need it; for example, columns with 3 and 5 invoices give 8.
        int totalInvoices = 0;
        for(int j = 0; j < chart.getChartColumns().size(); j++){
            totalInvoices+= chart.getChartColumns().get(j).getInvoicesCount();
        }


        for(int i = 0; i < chart.getChartColumns().size(); i++){
            // Each slice's value is the raw count, and its label joins status and count; a column
            // with status Paid and 3 invoices gives "Paid(3)".
            pieEntry.add(new PieEntry(chart.getChartColumns().get(i).getInvoicesCount(),chart.getChartColumns().get(i).getStatus() + "(" + chart.getChartColumns().get(i).getInvoicesCount() + ")"));
            int statusColor = getStatusColor(chart.getChartColumns().get(i).getStatus());
            colors.add(statusColor);
        }
        set = new PieDataSet(pieEntry," ");
        set.setColors(colors);

        PieData data = new PieData(set);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(10f);
        // A new formatter is built on every bind with this card's own total, so each card formats
        // against its own sum rather than a shared one.
        ChartValueFormatter formatter = new ChartValueFormatter(totalInvoices);
        data.setValueFormatter(formatter);
        holder.pieChart.setData(data);
        // invalidate makes the chart redraw with the data just set.
        holder.pieChart.invalidate();

        holder.role.setText(chart.getRoleName());

        Legend legend = holder.pieChart.getLegend();
        legend.setWordWrapEnabled(true);
        legend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        legend.setTextSize(context.getResources().getDimension(R.dimen.legend_textsize));

        holder.pieChart.getDescription().setEnabled(false);
        legend.setForm(Legend.LegendForm.CIRCLE);

        // Entry labels are kept off the slices, leaving only the formatted values drawn on them.
        holder.pieChart.setDrawSliceText(false);
        // The centre shows the chart_total string, a line break, then the total, for example 8 for
        // the counts above.
        holder.pieChart.setCenterText(context.getResources().getString(R.string.chart_total)+"\n"+totalInvoices);
        holder.pieChart.setCenterTextSize(context.getResources().getDimension(R.dimen.centerpietext));
        holder.pieChart.setCenterTextColor(context.getResources().getColor(R.color.navBackgroundColor));
    }

    @Override
    public int getItemCount() {
        return chartsList != null ? chartsList.size() : 0;
    }

    /**
     * Maps a status name to a colour by exact, case-sensitive match, so "Ready For Payment" and
     * "Ready for Payment" get different colours. A name matching no case falls back to white.
     * status must not be null, because a switch on a null String throws NullPointerException.
     */
    private int getStatusColor(String status){

        // Kept as the result when no case matches.
        int color = Color.WHITE;

        switch(status){
            case "In Pool":
                color =  Color.parseColor("#E2EAF2");
                break;
            case "Reset By IR":
                color =  Color.parseColor("#6CDDFF");
                break;
            case "Reset":
                color =  Color.parseColor("#1FCCFF");
                break;
            case "Rejected By IR":
                color =  Color.parseColor("#5C85FF");
                break;
            case "Rejected By AP":
                color =  Color.parseColor("#155FFF");
                break;
            case "Canceled On ERP":
                color =  Color.parseColor("#9FE9FF");
                break;
            case "Informed":
                color =  Color.parseColor("#59FFF2");
                break;
            case "Reserved By Buyer":
                color =  Color.parseColor("#A1D7D4");
                break;
            case "Submitted By Buyer":
                color =  Color.parseColor("#8CFFF6");
                break;
            case "Saved":
                color =  Color.parseColor("#E8F5F5");
                break;
            case "Informed Vendor":
                color =  Color.parseColor("#95B6FF");
                break;
            case "Rejected":
                color =  Color.parseColor("#3DA7A0");
                break;
            case "Rejected By Buyer":
                color =  Color.parseColor("#295EFF");
                break;
            case "Partially Approved":
                color =  Color.parseColor("#349D97");
                break;
            case "Received By Vendor":
                color =  Color.parseColor("#BFFFFA");
                break;
            case "Paid":
                color =  Color.parseColor("#92b7bf");
                break;
            case "Paid - Hold":
                color =  Color.parseColor("#2F71FF");
                break;
            case "Ready For Payment":
                color =  Color.parseColor("#1E847D");
                break;
            case "Ready for Payment":
                color =  Color.parseColor("#2C948D");
                break;
            case "Check Printed":
                color =  Color.parseColor("#A2C0C7");
                break;
            case "Reserved By AP":
                color =  Color.parseColor("#45818E");
                break;
            case "Reserved By Treasury":
                color =  Color.parseColor("#3E7986");
                break;
            case "Reserved":
                color =  Color.parseColor("#B6CBDF");
                break;
            case "Submitted By Supplier":
                color =  Color.parseColor("#7DA7B0");
                break;
            case "Submitted By IR":
                color =  Color.parseColor("#C7E7E5");
                break;
            case "Ready for Payment - Hold":
                color =  Color.parseColor("#40FFF0");
                break;
            case "Approved":
                color =  Color.parseColor("#43AEA8");
                break;
            case "Rejected By Workflow":
                color =  Color.parseColor("#306DA4");
                break;
            case "Canceled":
                color =  Color.parseColor("#E9F0F1");
                break;
            case "Rejected By Treasury":
                color =  Color.parseColor("#C7D9DD");
                break;
            case "Submitted":
                color =  Color.parseColor("#61949F");
                break;
            case "Rejected and Close":
                color =  Color.parseColor("#0037DB");
                break;
            case "Closed":
                color =  Color.parseColor("#063977");
                break;
            case "Waiting Approval":
                color =  Color.parseColor("#7BC6C2");
                break;
            case "Waiting AP Approval":
                color =  Color.parseColor("#5FBAB5");
                break;
            case "Approved By AP":
                color =  Color.parseColor("#1F515F");
                break;
        }
        return color;
    }

}
