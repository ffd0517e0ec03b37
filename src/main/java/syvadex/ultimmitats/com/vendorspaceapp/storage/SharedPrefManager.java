/*
 * Stores the logged-in user's profile and a Delegate in the private preference file
 * "my_shared_pref", and reads them back. saveUser writes each field under a fixed key that getUser
 * and isLoggedIn read, so the key strings must match on both sides. isLoggedIn counts any stored
 * id other than -1 as a session. logout and clear each erase every key in the file, the delegate
 * included. Each method opens the preference file again from the context kept at construction.
 */
package syvadex.ultimmitats.com.vendorspaceapp.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import syvadex.ultimmitats.com.vendorspaceapp.model.Data;
import syvadex.ultimmitats.com.vendorspaceapp.model.Delegate;

public class SharedPrefManager {
    //the constants
    private static final String SHARED_PREF_NAME = "my_shared_pref";

    /**
     * getInstance keeps the first Context it receives, and later calls get that instance back and
     * ignore their own argument. The constructor is public, so other instances can exist, but they
     * all use the same file.
     */
    private static SharedPrefManager mInstance;
    private Context mCtx;

    //constructor
    public SharedPrefManager(Context context) {
        mCtx = context;
    }

    //static method to give the instance of this class
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    //this method will store the user data in shared preferences
    public void saveUser(Data user) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("id", user.getId());
        editor.putString("username", user.getUserName());
        editor.putString("firstname", user.getFirsName());
        editor.putString("lastname", user.getLastName());
        editor.putString("email", user.getEmail());
        editor.putBoolean("isadmin", user.isAdmin());
        editor.putBoolean("isbuyer", user.isBuyer());
        editor.putBoolean("isworkfolloweruser", user.isWorkFlowUser());
        editor.putBoolean("isap", user.isAp());
        editor.putBoolean("isir", user.isIR());
        editor.putBoolean("istreasury", user.isTreasury());
        editor.putBoolean("isappsupervisor", user.isApSupervisor());
        editor.putBoolean("iscfo", user.isCFO());
        editor.putString("department", user.getDepartment());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUser call right after this already sees the new values.
        editor.apply();
    }

    //this method will checker whether user is already logged in or not
    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // A user saved with id -1 would read as logged out.
        return sharedPreferences.getInt("id", -1) != -1;
    }


    //this method will clear the stored user
    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }


    public int getUserId() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The default here is 0, not the -1 that isLoggedIn and getUser use, so with no saved user
        // this returns 0.
        return sharedPreferences.getInt("id", 0);
    }

    //this method will give the logged in user
    public Data getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // With nothing saved, this returns a Data with id -1, null strings and every flag false
        // rather than null, so callers should check isLoggedIn first.
        return new Data(
                sharedPreferences.getInt("id", -1),
                sharedPreferences.getString("username", null),
                sharedPreferences.getString("firstname", null),
                sharedPreferences.getString("lastname", null),
                sharedPreferences.getString("email", null),
                sharedPreferences.getBoolean("isadmin", false),
                sharedPreferences.getBoolean("isbuyer", false),
                sharedPreferences.getBoolean("isworkfolloweruser", false),
                sharedPreferences.getBoolean("isap", false),
                sharedPreferences.getBoolean("isir", false),
                sharedPreferences.getBoolean("istreasury", false),
                sharedPreferences.getBoolean("isappsupervisor", false),
                sharedPreferences.getBoolean("iscfo", false),
                sharedPreferences.getString("department", null)

        );
    }

    public void setDelegate(Delegate delegate) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // The whole Delegate is stored as one JSON string under "delegat", and getDelegate reads
        // it back under that same key.
        String json = gson.toJson(delegate);


        editor.putString("delegat", json);
        editor.apply();

    }

    public Delegate getDelegate() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("delegat", "");
        // When no JSON is stored, a new default Delegate is returned rather than null.
        if (json.isEmpty()) {
            return new Delegate();
        } else {
            return gson.fromJson(json, Delegate.class);
        }

    }


    public void clear() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    public String getPassword()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns "" when the key is absent; saveUser does not write this key.
        return sharedPreferences.getString("password", "");

    }
}
