/*
 * Displays the address passed in the "path" intent extra inside a WebView with JavaScript enabled,
 * and logs that address first.
 */
package syvadex.ultimmitats.com.vendorspaceapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import syvadex.ultimmitats.com.vendorspaceapp.R;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppLocalization;
import syvadex.ultimmitats.com.vendorspaceapp.utilities.AppConstants;

public class AttachmentViewActivity extends AppCompatActivity {
    private final String TAG = AttachmentViewActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_view);

        String fileUrl = getIntent().getStringExtra("path");
        Log.d(TAG, "onCreate:path: " + fileUrl);
        WebView webview = findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes the WebView load pages and follow redirects itself,
        // instead of handing them to another app.
        webview.setWebViewClient(new WebViewClient());

        webview.loadUrl(fileUrl);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the same AppConstants.EN wrapping that AdvancedSearchActivity uses before
        // attaching the base context.
        super.attachBaseContext(AppLocalization.wrap(newBase, AppConstants.EN));
    }
}
