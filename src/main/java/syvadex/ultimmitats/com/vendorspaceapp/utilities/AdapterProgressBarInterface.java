/*
 * Callbacks an implementer uses to show and hide a progress indicator.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

public interface AdapterProgressBarInterface {
    void showProgress();
    void hideProgress();
}
