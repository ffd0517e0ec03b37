/*
 * Parses server timestamps in the pattern yyyy-MM-dd'T'HH:mm:ss with an en_US locale, so the
 * digits parse the same way whatever the app language is. One method reformats the timestamp to
 * its yyyy-MM-dd date part, and the other returns it as a Date. Null input gives "" or null; input
 * that doesn't match throws ParseException.
 */
package syvadex.ultimmitats.com.vendorspaceapp.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormater {

    public DateFormater() {
    }
    public static String convertDateToReadable(String strDate) throws ParseException {
        String retValue = "";
        if (strDate != null) {
            Locale enLocale = new Locale("en", "US");

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", enLocale);
            /* Parse date */
            Date date = formatter.parse(strDate);

            SimpleDateFormat formattedDate = new SimpleDateFormat("yyyy-MM-dd", enLocale);
            retValue = formattedDate.format(date);
        }
        return retValue;
    }




    public static Date covertDateStringToDate(String strFormatedDate) throws ParseException
    {

        Date retValue=null;
        if(strFormatedDate!=null)
        {
            Locale enLocale = new Locale("en", "US");

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", enLocale);
             /* Parse date */
            retValue = formatter.parse(strFormatedDate);
            return retValue;
        }
        return retValue;
    }
}
