/*
 * Stand-in for Firebase (Google's push and crash-reporting services, unreachable here), written for
 * this project from the calls its sources make; it is not Firebase's code.
 */
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Hands out this installation's instance id and push token. Both are made once on the device from
 * random UUIDs and kept in the app's private preferences, so the same ones come back until the app's
 * data is cleared.
 */
public class FirebaseInstanceId {

    private static final String PREFS = "com.google.firebase.iid.stand_in";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        String token = preferences.getString("token", null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("id", id).putString("token", token).apply();
        }
        final String resultId = id;
        final String resultToken = token;
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return resultId;
            }

            @Override
            public String getToken() {
                return resultToken;
            }
        });
    }

    /** The real library finds the app through its own start-up provider; this reads it from the running process. */
    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
