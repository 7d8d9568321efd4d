/*
 * Startup calibration of the counter view. It grows a string of zeros until the text gets
 * ellipsized, then saves the widest count that fitted, at least 5, as the maximum digit count and
 * as a zero-padded format. It then clears the calibration flags and shows zero.
 */
package app.listeners;

import android.util.Log;

import com.elmera.tasbihdigital.MainActivity;

import app.ui.AppSettings;
import vibration.ToggleStore;

public final class TextCounterRunnable implements Runnable {
   public final MainActivity activity;

   @Override
   public final void run() {
      // startupEnabled is cleared at step 9, so a later run does nothing until the flag is set
      // again.
      if (activity.startupEnabled) {
         String digits = "";
         // Add digits one by one to find how many fit in the counter without ellipsis.
         for (int step = 1; step < 10; step++) {
            // The check sees the text set in the previous step, so a zero is added only while the
            // last string still fit.
            boolean notEllipsed = !activity.isEllipsized(activity.getTextCounter());
            if (notEllipsed) {
               digits = digits + "0";
            }
            Log.d("notEllipsed", notEllipsed + " Step " + step + " Result: " + digits);
            activity.getTextCounter().setText(digits);
            if (step == 9) {
               CharSequence text = activity.getTextCounter().getText();
               // Dropping the last character removes the zero that overflowed: if 7 zeros fit and
               // 8 did not, the text ends at 8 zeros and fitted holds 7.
               int count = activity.getTextCounter().getText().length() - 1;
               if (count < 0) {
                  throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
               }
               int length = text.length();
               if (count > length) {
                  count = length;
               }
               CharSequence fitted = text.subSequence(0, count);
               // Fewer than 5 fitted zeros still give 5 digits; with 7 the format becomes %07d,
               // which shows 0 as 0000000.
               int maxDigits = 5;
               if (fitted.length() >= 5) {
                  maxDigits = fitted.length();
               }

               AppSettings maxSettings = activity.getPrefs();
               ToggleStore maxPrefs = maxSettings.prefs;
               if (maxPrefs != null) {
                  maxPrefs.putInt(maxSettings.targetMaxKey, maxDigits);
               }

               AppSettings formatSettings = activity.getPrefs();
               String format = "%0" + maxDigits + "d";
               ToggleStore formatPrefs = formatSettings.prefs;
               if (formatPrefs != null) {
                  formatPrefs.putString(formatSettings.tasbihFormatKey, format);
               }

               AppSettings adjustmentSettings = activity.getPrefs();
               ToggleStore adjustmentPrefs = adjustmentSettings.prefs;
               if (adjustmentPrefs != null) {
                  adjustmentPrefs.putBoolean(adjustmentSettings.runAdjustmentKey, false);
               }

               activity.startupEnabled = false;
               activity.getTextCounter().setText(activity.formatCount(0));
               Log.d("notEllipsed", "LAST " + activity.isEllipsized(activity.getTextCounter()) + ". Result: " + fitted);
            }
         }
         MainActivity.counter = 0;
      }
   }

   public TextCounterRunnable(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
