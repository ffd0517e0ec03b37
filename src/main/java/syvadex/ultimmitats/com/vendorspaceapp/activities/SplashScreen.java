package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import syvadex.ultimmitats.com.vendorspaceapp.R;

/**
 * The launcher: shows the app for a moment, then opens LoginActivity, which forwards to the
 * invoice list when a user is logged in.
 */
public class SplashScreen extends AppCompatActivity {

    private static final long SPLASH_TIME_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashScreen.this, LoginActivity.class));
            finish();
        }, SPLASH_TIME_MS);
    }
}
