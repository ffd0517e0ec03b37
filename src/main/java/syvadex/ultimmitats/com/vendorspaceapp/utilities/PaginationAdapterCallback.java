package syvadex.ultimmitats.com.vendorspaceapp.utilities;

/**
 * Implemented by the screens that page a list, so a failed page can be asked for again.
 */
public interface PaginationAdapterCallback {
    void retryPageLoad();
}
