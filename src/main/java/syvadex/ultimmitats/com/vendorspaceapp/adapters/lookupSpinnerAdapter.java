/*
 * Spinner adapter over a LookUpIdType array. ArrayAdapter builds and recycles the row views, and
 * each row's text is then replaced with its item's English name.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import syvadex.ultimmitats.com.vendorspaceapp.model.LookUpIdType;

/**
 * Spinner adapter of lookup rows. Each row, closed or in the dropdown, shows the English name.
 */
public class lookupSpinnerAdapter extends ArrayAdapter<LookUpIdType> {

    public lookupSpinnerAdapter(Context context, int textViewResourceId, LookUpIdType[] values) {
        super(context, textViewResourceId, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only if the constructor's resource is a TextView layout; setText replaces
        // the toString text that ArrayAdapter wrote.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(getItem(position).getNameEn());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(getItem(position).getNameEn());
        return label;
    }
}
