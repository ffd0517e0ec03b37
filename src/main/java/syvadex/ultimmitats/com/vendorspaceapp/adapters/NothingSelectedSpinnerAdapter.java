/*
 * Wraps another spinner adapter and adds a placeholder row at position 0, which moves every
 * wrapped position up by EXTRA. Position 0 shows nothingSelectedLayout when the spinner is closed,
 * cannot be picked from the dropdown, and is reported as a null item with id -1. Every other
 * position has EXTRA subtracted and is handled by the wrapped adapter.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public class NothingSelectedSpinnerAdapter
        implements SpinnerAdapter, ListAdapter {
    /**
     * Rows taken by the placeholder; wrapped position p appears at p + EXTRA, so wrapped item 2
     * sits at position 3.
     */
    private static final int EXTRA = 1;
    protected SpinnerAdapter adapter;
    protected Context context;
    private int nothingSelectedLayout;
    private int nothingSelectedDropdownLayout;
    private LayoutInflater layoutInflater;


    public NothingSelectedSpinnerAdapter(
            SpinnerAdapter spinnerAdapter,
            int nothingSelectedLayout,
            Context context) {
        // With -1 as the dropdown layout, the placeholder row in the dropdown is a blank View.
        this(spinnerAdapter, nothingSelectedLayout, -1, context);
    }


    private NothingSelectedSpinnerAdapter(
            SpinnerAdapter spinnerAdapter,
            int nothingSelectedLayout,
            int nothingSelectedDropdownLayout,
            Context context) {
        this.adapter = spinnerAdapter;
        this.context = context;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * convertView is never passed on and the placeholder is inflated fresh each time, since the
     * wrapper reports one view type while the placeholder and the wrapped rows use different
     * layouts.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // This provides the View for non-dropdown views
        if (position == 0) return getNothingSelectedView(parent);
        else return adapter.getView(position - EXTRA, null, parent);
    }

    private View getNothingSelectedView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedLayout, parent, false);
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedDropdownLayout == -1
                    ? new View(context)
                    : getNothingSelectedDropdownView(parent);
        }

        return adapter.getDropDownView(position - EXTRA, null, parent);
    }


    private View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }


    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0 rows rather than a lone placeholder; otherwise there is
        // one extra row, so 3 items make 4 rows.
        return count == 0 ? 0 : count + EXTRA;
    }


    @Override
    public Object getItem(int position) {
        return position == 0
                ? null
                : adapter.getItem(position - EXTRA);
    }


    @Override
    public long getItemId(int position) {
        // Position 0 yields 0 - EXTRA = -1; every later position returns the wrapped adapter's id.
        return position >= EXTRA
                ? adapter.getItemId(position - EXTRA)
                : position - EXTRA;
    }


    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }


    /**
     * Observers are registered on the wrapped adapter, so its data changes reach the spinner.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        adapter.registerDataSetObserver(dataSetObserver);
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        adapter.unregisterDataSetObserver(dataSetObserver);
    }


    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }


    @Override
    public boolean isEnabled(int position) {
        // Disabling position 0 keeps the placeholder from being chosen in the dropdown;
        // areAllItemsEnabled returns false to match.
        return position != 0;
    }

}
