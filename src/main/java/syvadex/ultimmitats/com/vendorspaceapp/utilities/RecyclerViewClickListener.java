package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.view.View;

/**
 * Receives taps and long presses on RecyclerView rows from RecyclerViewTouchListener.
 */
public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
