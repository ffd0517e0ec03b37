package syvadex.ultimmitats.com.vendorspaceapp.utilities;

/**
 * Receives the adapter position of the RecyclerView item that was tapped.
 */
public interface ItemOnClickListener {
    void onItemClickListener(int recyclerViewItemPosition);
}
