package syvadex.ultimmitats.com.vendorspaceapp.utilities;

/**
 * Receives a value from a tapped RecyclerView row: the adapter position of the tapped invoice,
 * or, from InvoiceItemAdapter, the action code of the tapped accept or reject button.
 */
public interface ItemOnClickListener {
    void onItemClickListener(int recyclerViewItemPosition);
}
