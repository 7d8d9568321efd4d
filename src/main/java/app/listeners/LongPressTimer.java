/*
 * Repeats the counter while a press is held. Each tick checks the activity's longPressActive flag.
 * While the flag is set, the tick holds both buttons pressed, increments the static counter and
 * calls onCountChanged. Once the flag clears, the tick cancels the activity's countdownTimer and
 * releases both buttons.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.util.Log;

import com.elmera.tasbihdigital.MainActivity;

public final class LongPressTimer extends CountDownTimer {
    public final MainActivity activity;

    public LongPressTimer(MainActivity activity, long interval) {
        // runs for up to one day; each tick repeats the count while the press lasts
        super(86400000L, interval);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The logged value is whole seconds left plus one. For example, 86,399,500 ms left logs
        // 86400.
        Log.d("LongClickInterval", String.valueOf((millisUntilFinished / 1000) + 1L));
        if (activity.longPressActive) {
            activity.getPushButton().setPressed(true);
            activity.getSmartButton().setPressed(true);
            // The counting rate is set by the constructor's interval. With an interval of 100 ms,
            // a held press adds about ten counts per second.
            MainActivity.counter++;
            activity.onCountChanged();
        } else {
            CountDownTimer countDownTimer = activity.countdownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            activity.getPushButton().setPressed(false);
            activity.getSmartButton().setPressed(false);
        }
    }

    @Override
    public final void onFinish() {
        Log.d("LongClickFinish", "YES");
        activity.getPushButton().setPressed(false);
        activity.getSmartButton().setPressed(false);
    }
}
