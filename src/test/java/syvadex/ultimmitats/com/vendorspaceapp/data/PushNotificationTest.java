/*
 * Checks push handling: the device token registered with the server, received messages turned into
 * system notifications with the right tap target, and the notification panel on the invoice list.
 * Messages are built as RemoteMessage bundles and handed straight to a FirebaseMessagingService
 * set up by Robolectric. receive returns the single posted notification and then cancels all, so
 * the next call again finds exactly one. Tap targets are read from each notification's saved
 * PendingIntent intent. setUp starts the server and logs in, and openList waits until the panel
 * holds three server notifications and an FCM token is stored.
 */
package syvadex.ultimmitats.com.vendorspaceapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.settle;
import static syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portalstub.PortalServer;
import syvadex.ultimmitats.com.vendorspaceapp.AppTestSupport;
import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoiceDetailActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoicesActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.SplashScreen;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

/** Push notifications: token registration, received messages, and the notifications on the list screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * The application context, whose "Pref" preferences and NotificationManager the app's code
     * also uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private InvoicesActivity list;
    private RecyclerView notifications;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.loginAs("ahmed", "Ahmed@123");
    }

    @Test
    public void receivedMessageNotifiesOpensItsInvoiceAndTopsTheOpenList() {
        openList();
        // The stored FCM_TOKEN must appear in the server's PushTokens entries under UserID 1.
        String token = pref().getString("FCM_TOKEN", "");
        boolean registered = false;
        for (JsonElement e : PortalServer.data().getAsJsonArray("PushTokens")) {
            JsonObject entry = e.getAsJsonObject();
            registered |= entry.get("UserID").getAsInt() == 1 && entry.get("Token").getAsString().equals(token);
        }
        assertTrue(registered);

        // A data message with key "1" and record 102: the title and body fill the notification,
        // and its tap opens details for that record, whose supplier text then loads from the
        // server.
        Notification shown = receive(dataMessage("Invoice INV-2024-002 is waiting your approval", "1", "102"));
        assertEquals("Invoice INV-2024-002 is waiting your approval", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Babylon Supplies", shown.extras.getString(Notification.EXTRA_TEXT));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        InvoiceDetailActivity details = Robolectric.buildActivity(InvoiceDetailActivity.class, tap).setup().get();
        waitFor(() -> "Babylon Supplies".equals(text(details.findViewById(R.id.textView_supplier_name))));

        // The panel now lists four entries, the three from the server plus the received one on
        // top, with its ElapsedTime text shown as the time.
        list.findViewById(R.id.imageButton_notification).performClick();
        settle();
        assertEquals(4, notifications.getAdapter().getItemCount());
        assertEquals("Invoice INV-2024-002 is waiting your approval",
                text(notifications.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_notification_body)));
        assertEquals("just now", text(notifications.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_notification_time)));
    }

    @Test
    public void tapOpensTheInvoiceForKeyOneTheListForOtherKeysAndTheSplashWhenLoggedOut() {
        // Key "1" opens InvoiceDetailActivity with RecordId as an int extra; key "2" opens the
        // list, with or without a record id.
        assertEquals(InvoiceDetailActivity.class.getName(), target(dataMessage("Approve", "1", "101")).getComponent().getClassName());
        assertEquals(101, target(dataMessage("Approve", "1", "101")).getIntExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, 0));
        assertEquals(InvoicesActivity.class.getName(), target(dataMessage("Report", "2", "0")).getComponent().getClassName());
        // a general push with no record id
        assertEquals(InvoicesActivity.class.getName(), target(dataMessage("Holiday on Sunday", "2", "")).getComponent().getClassName());

        // a tap on the older of two notifications opens its own record (their ids come from the clock)
        Notification older = receive(dataMessage("Approve", "1", "101"));
        // Waiting until the clock moves past the first post gives the second notification a
        // different clock-based id; the older notification's intent must still hold record 101.
        long posted = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() > posted);
        receive(dataMessage("Approve", "1", "102"));
        assertEquals(101, shadowOf(older.contentIntent).getSavedIntent().getIntExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, 0));

        // A notification-only message carries gcm.n.title and gcm.n.body and no data key, and its
        // tap opens the splash screen.
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.title", "Maintenance tonight");
        bundle.putString("gcm.n.body", "The portal is down 22:00-23:00");
        Notification shown = receive(new RemoteMessage(bundle));
        assertEquals("Maintenance tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The portal is down 22:00-23:00", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(SplashScreen.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // With IS_LOGIN false, even a key "1" message opens the splash screen.
        pref().edit().putBoolean("IS_LOGIN", false).apply();
        assertEquals(SplashScreen.class.getName(), target(dataMessage("Approve", "1", "101")).getComponent().getClassName());
    }

    @Test
    public void serverNotificationsListNewestFirstAndAKeyOneTapOpensItsInvoice() {
        openList();
        list.findViewById(R.id.imageButton_notification).performClick();
        settle();
        // Newest first: "Monthly report" (key 2), then INV-2024-001 (key 1, record 101).
        assertEquals("Monthly report is ready", text(row(0).findViewById(R.id.textView_notification_body)));
        // Tapping the key-2 row starts nothing; tapping the key-1 row opens details for record
        // 101.
        row(0).findViewById(R.id.relativeLayout_notification).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());

        row(1).findViewById(R.id.relativeLayout_notification).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, 0));

        // A second press of the bell button hides the panel again.
        list.findViewById(R.id.imageButton_notification).performClick();
        assertEquals(android.view.View.GONE, notifications.getVisibility());
    }

    private void openList() {
        list = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        notifications = list.findViewById(R.id.recyclerView_notification);
        // Waits for both the three server notifications and a non-empty stored FCM token, so every
        // test after it can rely on both.
        waitFor(() -> notifications.getAdapter().getItemCount() == 3 && !pref().getString("FCM_TOKEN", "").isEmpty());
    }

    private android.view.View row(int position) {
        return notifications.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds a data-only message whose body, Id and ElapsedTime are fixed, so callers vary only
     * the title, key and RecordId.
     */
    private static RemoteMessage dataMessage(String title, String key, String recordId) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("body", "Babylon Supplies");
        bundle.putString("key", key);
        bundle.putString("RecordId", recordId);
        bundle.putString("Id", "7");
        bundle.putString("ElapsedTime", "just now");
        return new RemoteMessage(bundle);
    }

    /** Hands the message to the service and returns the one notification it posted. */
    private Notification receive(RemoteMessage message) {
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(message);
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        manager.cancelAll();
        return shown;
    }

    /**
     * Receives the message and returns the intent its notification would start when tapped.
     */
    private Intent target(RemoteMessage message) {
        return shadowOf(receive(message).contentIntent).getSavedIntent();
    }

    private android.content.SharedPreferences pref() {
        return app.getSharedPreferences("Pref", Context.MODE_PRIVATE);
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
