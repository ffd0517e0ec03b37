/*
 * Callback contract that hands a listener the tapped view and its row position.
 */
package syvadex.ultimmitats.com.vendorspaceapp.adapters;

import android.view.View;

public interface ItemClickListener {
    public void onClick(View view, int position);
}
