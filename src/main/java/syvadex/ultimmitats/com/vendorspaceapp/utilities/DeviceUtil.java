/*
 * Treats a device as a tablet when its screen-size bucket is large or xlarge; LayoutUtil uses this
 * result to choose landscape or portrait.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {



    public boolean isTablet(Context context) {
        // Only large and xlarge screens count as tablets.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
