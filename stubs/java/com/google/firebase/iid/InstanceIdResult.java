/*
 * Stand-in for Firebase (Google's push and crash-reporting services, unreachable here), written for
 * this project from the calls its sources make; it is not Firebase's code.
 */
package com.google.firebase.iid;

/**
 * The device's instance id and its push token.
 */
public interface InstanceIdResult {

    String getId();

    String getToken();
}
