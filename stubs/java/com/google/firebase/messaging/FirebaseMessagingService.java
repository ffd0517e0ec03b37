/*
 * Stand-in for Firebase (Google's push and crash-reporting services, unreachable here), written for
 * this project from the calls its sources make; it is not Firebase's code.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that push messages and new tokens are handed to; subclasses override the callbacks.
 * Nothing binds to it.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
