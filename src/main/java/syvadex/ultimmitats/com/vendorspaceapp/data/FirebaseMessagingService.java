/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification and an in-app
 * local broadcast. onMessageReceived reads a data payload into plain strings, or else takes the
 * notification payload's title and body, and hands them to sendNotification. That method picks the
 * activity a tap opens from the stored login flag and the message's key, and broadcasts a
 * NotificationModel to listeners in the same process. It can also download a picture, then posts
 * the notification on a high-importance channel. onNewToken does nothing, so token changes are not
 * reported from here.
 */
package syvadex.ultimmitats.com.vendorspaceapp.data;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.parceler.Parcels;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoiceDetailActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.InvoicesActivity;
import syvadex.ultimmitats.com.vendorspaceapp.activities.SplashScreen;
import syvadex.ultimmitats.com.vendorspaceapp.model.NotificationModel;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    /**
     * A data payload wins over a notification payload: a message carrying both is handled only
     * through the data branch, and a message with neither posts nothing.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "RemoteMessage: " + message.toString());
        //getData() has presence of Data Payload
        //getNotification() has presence of Notification Payload
        if (message.getData().size() > 0) {
            Log.e(TAG, "RemoteMessage: Data Payload: " + message.getData().toString());
            Map<String, String> data = message.getData();
            // Every field below starts as an empty string, so a key the sender leaves out reaches
            // sendNotification as "" rather than null.
            String title = "";
            if (data.containsKey("title")) {
                title = data.get("title");
            }
            String body = "";
            if (data.containsKey("body")) {
                body = data.get("body");
            }
            String MessageType = "";
            if (data.containsKey("click_action")) {
                MessageType = data.get("click_action");
            }
            String eventType = "";
            if (data.containsKey("key")) {
                eventType = data.get("key");
            }
            String recordId = "";
            if (data.containsKey("RecordId")) {
                recordId = data.get("RecordId");
            }
            String UrlImage = "";
            if (data.containsKey("image")) {
                UrlImage = data.get("image");
            }
            String DateTime = "";
            if (data.containsKey("ElapsedTime")) {
                DateTime = data.get("ElapsedTime");
            }
            String redirectUrl = "";
            if (data.containsKey("Url")) {
                redirectUrl = data.get("Url");
            }
            String messageId = "";
            if (data.containsKey("Id")) {
                messageId = data.get("Id");
            }
            sendNotification(title, body, true, eventType, recordId, UrlImage, DateTime, messageId, redirectUrl);
        } else if (message.getNotification() != null) {
            // A notification-only message opens the splash screen and carries no key, record or
            // image; its title or body is null when the payload lacks one.
            sendNotification(message.getNotification().getTitle(), message.getNotification().getBody(), false, "", "", "", "", "", "");
        }
    }

    @Override
    public void onNewToken(String token) {
    }

    /**
     * Builds the tap intent, broadcasts the message locally, then posts the notification; the
     * broadcast goes out before the image download and the notification post.
     */
    private void sendNotification(String title, String body, boolean fromData, String eventType, String recordId, String UrlImage, String DateTime, String messageId, String redirectUrl) {
        Intent intent = null;
        if (fromData) {
            SharedPreferences preferences = this.getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
            // A missing login flag reads as false, so such a user is sent to the splash screen
            // whatever the message key.
            boolean isLoggedIn = preferences.getBoolean(AppConstants.IS_LOGIN, false);
            if (isLoggedIn) {
                if (eventType != null && !eventType.isEmpty()) {//invoices fcm
                    // Only the detail-screen key opens InvoiceDetailActivity; any other non-empty
                    // key, and an empty key, open InvoicesActivity.
                    switch (eventType) {
                        case AppConstants.KEY_ACTION_OPEN_DETAIL_SCREEN: {
                            intent = new Intent(this, InvoiceDetailActivity.class);
                        }
                        break;
                        default: {
                            intent = new Intent(this, InvoicesActivity.class);
                            break;
                        }
                    }
                } else {
                    intent = new Intent(this, InvoicesActivity.class);
                }
            } else {
                intent = new Intent(this, SplashScreen.class);
            }
            // These extras are attached for all three data-payload targets, including the splash
            // screen for a logged-out user.
            intent.putExtra(AppConstants.EXTRA_FCM_MESSAGE_NOTIFICATION_ID, messageId);
            intent.putExtra(AppConstants.EXTRA_RECEIVED_NOTIFICATION_KEY, eventType);
            // The record id goes as an int. A push with no numeric RecordId (a general one)
            // leaves the extra out and is still notified and broadcast.
            try {
                intent.putExtra(AppConstants.EXTRA_FCM_MESSAGE_RECORD_ID, Integer.valueOf(recordId));
            } catch (NumberFormatException e) {
            }
        } else {
            intent = new Intent(this, SplashScreen.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The model mirrors the message for listeners: id is fixed at 0, read is false, and the
        // one ElapsedTime value fills both the date-entered and elapsed-time fields.
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setId(0);
        notificationModel.setTitle(title);
        notificationModel.setBody(body);
        notificationModel.setEventId(eventType);
        notificationModel.setRead(false);
        notificationModel.setRecordId(recordId);
        notificationModel.setDateEntered(DateTime);
        notificationModel.setElapsedTime(DateTime);

        // The local broadcast stays inside this process; a receiver registered for
        // BROADCAST_CREDENTIAL gets the flag 1 and the Parceler-wrapped model, which it can read
        // back with Parcels.unwrap.
        Intent intentCredential = new Intent();
        intentCredential.setAction(AppConstants.BROADCAST_CREDENTIAL);
        intentCredential.putExtra(AppConstants.EXTRA_RECEIVED_NOTIFICATION, 1);
        intentCredential.putExtra(AppConstants.EXTRA_RECEIVED_NOTIFICATION_MODEL, Parcels.wrap(notificationModel));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentCredential);

        // SINGLE_TOP lets an activity already at the top of its task receive the intent through
        // onNewIntent instead of a new instance being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The int cast keeps the low 32 bits of the millisecond clock. Each message therefore
        // gets its own notification id and does not replace earlier notifications; as the request
        // code it also gives each its own PendingIntent, so a tap opens that message's record.
        int notificationId = (int) System.currentTimeMillis();
        // With FLAG_UPDATE_CURRENT, a pending intent that already matches this request code and
        // intent has its extras replaced by these ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating the same channel id again on each message
        // does not reset settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.NOTIFICATION_CHANNEL_ID),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.NOTIFICATION_CHANNEL_ID))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);
        // The picture is fetched on the calling thread before the notification is posted, so a
        // slow server delays the notification; any IOException, including a malformed URL, is
        // ignored and the notification goes out without a picture.
        if (UrlImage != null && !UrlImage.isEmpty()) {
            // The stream is closed once the picture is read.
            try (InputStream stream = new URL(UrlImage).openConnection().getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                notificationBuilder.setLargeIcon(bitmap);
                // bigLargeIcon(null) drops the large icon while the notification is expanded, so
                // only the big picture shows.
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null));
            } catch (IOException e) {
            }
        }
        // Below Android O there is no channel, so the builder's priority is what marks the
        // notification as high priority.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        if (notificationManager != null) {
            notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
        }
    }

}
