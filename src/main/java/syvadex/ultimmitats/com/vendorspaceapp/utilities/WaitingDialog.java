package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

import syvadex.ultimmitats.com.vendorspaceapp.R;

/**
 * A non-cancelable waiting dialog with a progress indicator. Screens start several requests at
 * once and dismiss after each, so there is only one dialog however often it is shown.
 */
public class WaitingDialog {
    private Dialog dialog;

    public WaitingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.colorTrans);
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
