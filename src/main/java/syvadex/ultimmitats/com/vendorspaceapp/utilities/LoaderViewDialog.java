/*
 * Shows a modal, non-cancelable dialog with an animated loader image loaded by Glide, and
 * dismisses it later. showDialog must be called before hideDialog, since the dialog field stays
 * null until then. Each showDialog call creates a new Dialog and replaces the field, so hideDialog
 * dismisses only the most recent one.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import syvadex.ultimmitats.com.vendorspaceapp.R;

public class LoaderViewDialog {
    private Dialog dialog;
    private Activity activity;

    public LoaderViewDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The user cannot close the loader with back or an outside tap; only hideDialog closes it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.loader);
        ImageView progressBar = dialog.findViewById(R.id.custom_loading_imageView);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(progressBar);
        Glide.with(activity)
                .load(R.drawable.loaderbluetheme)
                .placeholder(R.drawable.loaderbluetheme)
                .centerCrop()
                .crossFade()
                .into(imageViewTarget);
        dialog.show();
    }

    public void hideDialog() {
        // dismiss only while the activity is alive, to avoid a leaked window
        if (activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }


}
