package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

public class LayoutUtil {
    private DeviceUtil deviceUtil= new DeviceUtil();
    private Context context;
    private Activity activity;

    public LayoutUtil(Context context,Activity activity)
    {
        this.context=context;
        this.activity =activity;
    }

    // I can pass the activity to my new class so that I
    // can use any activity specific methods here too.

    public void SetLayout() {
        // Tablets are locked to landscape and phones to portrait. Changing the requested
        // orientation may restart the activity.
        if (deviceUtil.isTablet(this.context)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
