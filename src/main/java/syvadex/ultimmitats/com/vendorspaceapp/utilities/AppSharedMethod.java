/*
 * Static helpers shared across activities: a network check, typed reads and writes on the MY_PREF
 * preference file, and a session-expiry test built on those reads. It also opens the store listing
 * and builds a device description string. isExpiryTimeEnd depends on EXPIRY_IN_SEC and
 * LAST_LOGIN_DATE having been saved through saveStringToSharedPreferences.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;
import syvadex.ultimmitats.com.vendorspaceapp.BuildConfig;

public final class AppSharedMethod {

    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when no network is active.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    public static void saveBooleanToSharedPreferences(String key, boolean value,Activity activity)
    {
        SharedPreferences sharedPreferences= activity.getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.apply();
    }
    public static boolean getBooleanFromSharedPreferences(String key, boolean defaultValue,Activity activity)
    {
        SharedPreferences sharedPreferences= activity.getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,defaultValue);
    }
    public static void saveStringToSharedPreferences(String key, String value,Activity activity)
    {
        SharedPreferences sharedPreferences= activity.getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,value);
        editor.apply();
    }
    public static String getStringFromSharedPreferences(String key,Activity activity)
    {
        SharedPreferences sharedPreferences= activity.getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
        // A missing key yields "", which isExpiryTimeEnd treats as nothing to check.
        return sharedPreferences.getString(key,"");
    }

    //to check expiry time for item
    public static  Boolean isExpiryTimeEnd(Activity activity) {
        Boolean isExpired = false;
        String expTimeStr = getStringFromSharedPreferences(AppConstants.EXPIRY_IN_SEC, activity);
        String lastLoginTime = getStringFromSharedPreferences(AppConstants.LAST_LOGIN_DATE, activity);
        // If either value is missing, the result stays false.
        if (expTimeStr != null && !expTimeStr.isEmpty() && lastLoginTime != null && !lastLoginTime.isEmpty()) {
            // Formatting the current time and parsing it back truncates it to whole seconds in the
            // same pattern as the stored login time. The AM/PM text follows the default locale,
            // which AppLocalization.wrap changes, so a value saved under a different locale may
            // fail to parse and yield false.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss aa");
            String currentDateAndTime = simpleDateFormat.format(new Date());
            try {
                Date currentDate = simpleDateFormat.parse(currentDateAndTime);
                Date lastLoginDate = simpleDateFormat.parse(lastLoginTime);
                long different = currentDate.getTime() - lastLoginDate.getTime();
                //get item spend time in seconds
                long timSpend = different / 1000;
                // expTimeStr must hold digits. A NumberFormatException is not caught here and
                // propagates to the caller.
                Long expTime = Long.valueOf(expTimeStr);
                isExpired = expTime < timSpend;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return isExpired;
    }
    public static void openStoreDetailPage(Activity activity){
        try {
            // First tries the market: scheme; if no app handles it, the catch opens the same
            // listing as a web URL.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        }

    }

    @SuppressLint("HardwareIds")
    public static String getUserDeviceId(Context context) {

       // Falls back to the literal "DeviceID" when ANDROID_ID is null.
       return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) !=null? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID):"DeviceID";

    }

    public static String getDevice() {


        // Produces "<android id>|<device model>|<version name>". It uses Globals.getInstance() as
        // the context, so that instance must already exist.
        return TextUtils.concat(getUserDeviceId(Globals.getInstance()), "|",Build.MODEL,"|", BuildConfig.VERSION_NAME).toString();
    }
}
