package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import syvadex.ultimmitats.com.vendorspaceapp.model.Data;

/**
 * Spinner adapter of users. Each row shows the user name, which is what Data.toString returns, so
 * the searchable spinner's filter also matches on it.
 */
public class UserSpinnerAdapter extends ArrayAdapter<Data> {

    public UserSpinnerAdapter(Context context, int textViewResourceId, ArrayList<Data> users) {
        super(context, textViewResourceId, users);
    }
}
