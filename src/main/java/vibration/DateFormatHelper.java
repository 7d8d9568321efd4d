package vibration;

import android.content.Context;

import org.joda.time.DateTime;

import app.ui.AppSettings;

/**
 * Formats a date of the zikr list with the date pattern and the time pattern chosen in the
 * settings, date first.
 */
public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    public static String format(DateTime dateTime, Context context) {
        // Settings are read on every call, so a changed pattern applies to the next date
        // formatted.
        AppSettings settings = new AppSettings(context);
        return dateTime.toString(settings.getDateFormat() + " " + settings.getTimeFormat());
    }
}
