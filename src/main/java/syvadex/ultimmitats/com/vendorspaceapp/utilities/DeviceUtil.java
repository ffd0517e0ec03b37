package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {



    public boolean isTablet(Context context) {
        // 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE. Only large and xlarge screens
        // count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
