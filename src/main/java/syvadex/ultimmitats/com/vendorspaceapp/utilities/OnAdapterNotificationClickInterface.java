package syvadex.ultimmitats.com.vendorspaceapp.utilities;

/**
 * Receives the fields of the notification tapped in NotificationAdapter.
 */
public interface OnAdapterNotificationClickInterface {
    void onNotificationClick(String eventId, String recordId, int id, String body, String image,
                             String url, String title, boolean read);
}
