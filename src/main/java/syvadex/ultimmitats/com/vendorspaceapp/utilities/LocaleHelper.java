/*
 * Static helpers that act on an Activity's window and views: colouring or hiding the status bar,
 * asking for the storage permission behind an explaining dialog, and showing decoded image bytes
 * in place of a progress bar. The class keeps no state; each call works only on the objects passed
 * in.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public final class LocaleHelper {

    public static void changeStatusBarColor(Activity activity, int color) {
        // setStatusBarColor takes effect only while the window draws the system bar backgrounds,
        // so that flag is added first.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void hideStatusBar(Activity activity) {
        // Passing FLAG_FULLSCREEN as its own mask turns on just that flag and leaves the window's
        // other flags as they were.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Explains why the storage permission is needed, then asks for it; the answer comes back to
     * the activity's onRequestPermissionsResult with request code 3001.
     */
    public static void showAndRequestStorageDialog(Activity activity) {
        // Not cancelable, so the dialog closes only through OK, which always goes on to the
        // permission request.
        new AlertDialog.Builder(activity)
                .setMessage("Storage Permission Needs To Access Full App Features !")
                .setCancelable(false)
                .setPositiveButton(R.string.ok_button, (dialog, which) ->
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                AppConstants.REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION))
                .show();
    }

    /**
     * Shows the decoded image, or the placeholder when the bytes are no image, and hides the
     * progress bar.
     */
    public static void setBase64ImageWithProgress(Activity activity, byte[] decodedString, ImageView imageView,
                                                  ProgressBar progressBar, int placeholder) {
        // decodeByteArray returns null rather than throwing for bytes it cannot decode, and the
        // check below then shows the placeholder.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(placeholder);
        }
        // Hidden in both branches, so the spinner goes away whether the image or the placeholder
        // is shown.
        progressBar.setVisibility(View.GONE);
    }
}
