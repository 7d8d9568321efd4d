/*
 * Looks up the system Vibrator once and reuses it; vibrate builds a one-shot effect at default
 * amplitude from API 26 on and uses the plain duration call below that, and cancel stops any
 * vibration in progress.
 */
package vibration;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Runs the device vibrator for a given number of milliseconds.
 */
public final class VibrationHelper {
    private final Vibrator vibrator;

    public VibrationHelper(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public final void vibrate(long milliseconds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    public final void cancel() {
        vibrator.cancel();
    }
}
