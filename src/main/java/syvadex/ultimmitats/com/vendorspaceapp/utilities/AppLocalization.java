/*
 * Applies the app's chosen language to a Context and remembers that choice in the MY_PREF
 * preferences. wrap resolves the language, from its argument or from the saved value, then sets
 * Globals.storeAppLocale and the JVM default locale. It then builds a configured Context in a way
 * that depends on the API level.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import syvadex.ultimmitats.com.vendorspaceapp.model.Globals;

public class AppLocalization {
    private static final String TAG = AppLocalization.class.getSimpleName();

    public static Context wrap(Context context, String language) {
        //get shared preference from application
        SharedPreferences sharedPreferences= Globals.getInstance().getSharedPreferences(AppConstants.MY_PREF, Context.MODE_PRIVATE);
        // language must not be null. Passing "" reuses the saved language, defaulting to "ar"; any
        // other value is saved first, so it also becomes the later default.
        if(language.equalsIgnoreCase("")){
            language = sharedPreferences.getString(AppConstants.PREF_LANG,AppConstants.AR);
        }else {
            sharedPreferences.edit().putString(AppConstants.PREF_LANG,language).apply();
        }
        Globals.storeAppLocale = new Locale(language);
        Locale.setDefault(Globals.storeAppLocale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // On API 24 and up the whole locale list is set; on API 17 to 23 only the single locale is
        // set. In both cases a new configured Context is returned. Below API 17 the shared
        // Resources are updated in place and the original context is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setLocaleForApi24(configuration, Globals.storeAppLocale);
            context = context.createConfigurationContext(configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(Globals.storeAppLocale);
            context = context.createConfigurationContext(configuration);
        } else {
            configuration.locale = Globals.storeAppLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return context;
    }


    @TargetApi(Build.VERSION_CODES.N)
    private static void setLocaleForApi24(Configuration config, Locale target) {
        // LinkedHashSet keeps insertion order and drops duplicates, so the target stays first and
        // is not repeated. For example, target ar with system list [en_US, ar] gives [ar, en_US].
        Set<Locale> set = new LinkedHashSet<>();
        // bring the target locale to the front of the list
        set.add(target);
        LocaleList all = LocaleList.getDefault();
        for (int i = 0; i < all.size(); i++) {
            // append other locales supported by the user
            set.add(all.get(i));
        }
        Locale[] locales = set.toArray(new Locale[set.size()]);
        config.setLocales(new LocaleList(locales));
    }



}
