/*
 * Stand-in for Firebase (Google's push and crash-reporting services, unreachable here), written for
 * this project from the calls its sources make; it is not Firebase's code.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Crash reporting: what would be sent is written to the device log instead.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recordException", throwable);
    }
}
