/*
 * Counts presses on the push button, the smart-touch area, a long press or the volume keys, and
 * each count goes through onCountChanged, which updates the text, plays the selected tone and
 * vibrates. attachBaseContext applies the stored language before anything loads. onCreate applies
 * the night mode, binds the views, builds the tone pool and wires the listeners, then runs the
 * start-up transition after one second and may post the update check. onResume consumes the static
 * flags other screens set, by recreating, refreshing ads or reloading the custom tone, and then
 * restores the current zikr's count. saveCurrentZikr writes the counter back into the zikr.
 */
package com.elmera.tasbihdigital;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Layout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.elmera.tasbihdigital.model.Zikr;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.util.Locale;

import app.dialog.AppleDialogBuilder;
import app.dialog.ClickDispatcher;
import app.dialog.DialogTaskRunnable;
import app.listeners.AccountPickedCallback;
import app.listeners.AdOrAudioClickListener;
import app.listeners.ClearZikrDismissCallback;
import app.listeners.CounterResetClickListener;
import app.listeners.DarkModeClickListener;
import app.listeners.DialogShowListener2;
import app.listeners.DismissMainClickListener;
import app.listeners.ListZikrButtonListener;
import app.listeners.LongPressTimer;
import app.listeners.MainLongClickListener;
import app.listeners.MainLongPressListener;
import app.listeners.MainRefreshDismissListener;
import app.listeners.MainSmartTouchListener;
import app.listeners.MainTouchListener;
import app.listeners.MenuButtonClickListener;
import app.listeners.RateAppClickListener;
import app.listeners.ResetConfirmClickListener;
import app.listeners.ResetDhikrDialogCallback;
import app.listeners.SettingsButtonListener;
import app.listeners.SingleButtonClickListener;
import app.listeners.TargetSetClickListener;
import app.listeners.TransitionRunnable;
import app.listeners.ZikrActionClickListener;
import app.sync.listener.ZikrRepository;
import app.ui.AppSettings;
import app.ui.FeedbackMessenger;
import app.ui.LocaleContextWrapper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.ActivityHost;
import vibration.AdManager;

/**
 * The counter screen and the app's start. Its state that other screens set or read (the counter,
 * the current zikr, the return flags, the sound pool and ids) is static; the listeners in
 * app.listeners do the work on the views it wires up here.
 */
public final class MainActivity extends ActivityHost {

    // The companion under the names its callers read it by; they only keep it in unused locals.
    public static class SoundPoolHolder {
    }

    public static class MainCompanion extends SoundPoolHolder {
    }

    public static final class Companion extends MainCompanion {
    }

    /**
     * Both fields refer to the same single instance.
     */
    public static final Companion Companion = new Companion();
    public static final SoundPoolHolder soundPoolHolder = Companion;

    /** Run when the start-up transition has switched to the main content. */
    public static final class OnStartupFinish implements Function0<Unit> {
        public static final OnStartupFinish INSTANCE = new OnStartupFinish();

        @Override
        public Unit invoke() {
            Log.d("MainActivity", "Startup finished");
            // Function0<Unit> must return a value, and Unit.INSTANCE is the only one.
            return Unit.INSTANCE;
        }
    }

    /**
     * Static, so the count survives a recreate and is shared with the listeners. Taps and volume
     * keys raise it, resetCounter zeroes it, and restoreZikr replaces it when a zikr is loaded.
     */
    public static int counter;
    /**
     * Null means no zikr: the name shows main_no_zikr, the target falls back to the stored one,
     * and saveCurrentZikr does nothing.
     */
    public static Zikr currentZikr;
    public static boolean adDialogShowing;
    /**
     * onResume clears this flag and recreates the activity before doing anything else.
     */
    public static boolean needsRecreate;
    /**
     * Any of these three makes onResume clear all of them and recompute ad visibility once.
     */
    public static boolean needsBillingReset;
    public static boolean returnedFromBilling;
    public static boolean pendingBillingRefresh;
    /**
     * Makes the next onResume load the custom tone again and select it.
     */
    public static boolean soundReloadPending;
    /**
     * Static and rebuilt by each onCreate with the eight built-in tones; the ids below belong to
     * the pool that loaded them.
     */
    public static SoundPool soundPool;
    /**
     * Ids of tone_1 to tone_8 in order; loadSounds indexes them 0 to 7 by the stored sound index.
     */
    public static int soundId1;
    public static int soundId2;
    public static int soundId3;
    public static int soundId4;
    public static int soundId5;
    public static int soundId6;
    public static int soundId7;
    public static int soundId8;
    public static int defaultOption;
    /**
     * The id onCountChanged plays: a built-in id, or the custom tone when that option is on.
     */
    public static int selectedSoundId;

    public final String logTag = "MainActivityDebug";
    public final int requestCode = 1;
    /**
     * Cleared by cancelLongPress; onTouchEvent reads it to tell a release that ends a long press
     * from a tap.
     */
    public boolean longPressActive;
    /**
     * At most one timer runs, since restartCountdown cancels the old one before starting the next.
     */
    public CountDownTimer countdownTimer;
    /**
     * 0 means no target; refreshTarget sets it.
     */
    public int targetCount;
    public long startTime;
    public boolean startupEnabled;
    public AlertDialog menuDialog;
    /**
     * FadeInAnimationFactory dismisses this dialog when a reward is earned, so it must be set
     * while the rewarded ad can pay out.
     */
    public AlertDialog removeAdDialog;
    /**
     * Registered in onCreate because the activity result API requires registration before the
     * activity starts.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Looked up on first use, which must come after setContentView, when the layout holds the
     * view.
     */
    public final Lazy<MaterialTextView> copyright = LazyKt.lazy(() -> findViewById(R.id.copyright));
    public final Lazy<InstallUpdateListener> themeHelper$delegate = LazyKt.lazy(() -> new InstallUpdateListener(this));

    private AppSettings prefs;
    private ZikrRepository zikrRepository;
    private FeedbackMessenger toastHelper;
    private AdManager adManager;
    private AppUpdateManager appUpdateManager;
    private View pushButton;
    private View smartButton;
    private TextView textCounter;
    private TextView textZikrName;
    private TextView themeLabel;
    private AdView adView;
    private Vibrator vibrator;

    /**
     * Runs before onCreate, so getPrefs is not used here. A separate AppSettings reads the stored
     * language from the base context, stores its code and makes it the JVM default, so
     * String.format in formatCount follows it too. The wrapped context gives resources in that
     * locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        AppSettings settings = new AppSettings(base);
        Locale locale = settings.resolveLocale(base);
        settings.setAppLangCode(locale.getLanguage());
        Locale.setDefault(locale);
        super.attachBaseContext(LocaleContextWrapper.factory.wrap(base, locale));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity is built in the stored theme instead of being
        // recreated to apply it.
        AppCompatDelegate.setDefaultNightMode(getPrefs().getNightModeAt());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pushButton = findViewById(R.id.buttonPush);
        smartButton = findViewById(R.id.buttonSmart);
        textCounter = findViewById(R.id.textCounter);
        textZikrName = findViewById(R.id.textZikrName);
        adView = findViewById(R.id.adView);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        adManager = new AdManager(this);
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AccountPickedCallback(this));
        // Runs before the listeners are wired, so selectedSoundId is set by the time a press can
        // count.
        loadSounds();

        pushButton.setOnTouchListener(new MainTouchListener(this));
        pushButton.setOnLongClickListener(new MainLongClickListener(this));
        smartButton.setOnTouchListener(new MainSmartTouchListener(this, findViewById(R.id.smartContainer)));
        smartButton.setOnLongClickListener(new MainLongPressListener(this));
        findViewById(R.id.buttonTarget).setOnClickListener(new TargetSetClickListener(this));
        findViewById(R.id.buttonSave).setOnClickListener(new ZikrActionClickListener(this, 1));
        findViewById(R.id.buttonReset).setOnClickListener(v -> askReset());
        findViewById(R.id.buttonList).setOnClickListener(new ListZikrButtonListener(this));
        findViewById(R.id.buttonSettings).setOnClickListener(new SettingsButtonListener(this));
        findViewById(R.id.buttonMenu).setOnClickListener(new MenuButtonClickListener(this));

        startupEnabled = getPrefs().prefs.getBoolean(getPrefs().runAdjustmentKey, true);
        updateAdVisibility();
        // After one second, TransitionRunnable gets the outer container, the start-up container
        // and the main container.
        new Handler(Looper.getMainLooper()).postDelayed(new TransitionRunnable(findViewById(R.id.container),
                findViewById(R.id.startupContainer), findViewById(R.id.mainContainer), this), 1000L);
        // the update check runs at most once per period (UpdateCheckListener stores the next time)
        if (System.currentTimeMillis() >= getPrefs().prefs.getLong(getPrefs().lastCheckUpdateKey, 0L)) {
            // On first launch no time is stored, and the default 0 is always passed. Posting
            // defers the task until after onCreate returns.
            new Handler(Looper.getMainLooper()).post(new DialogTaskRunnable(this, 1));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so the new instance does not recreate again. The method
        // returns right after recreate, since the rest of resume would act on an instance being
        // replaced.
        if (needsRecreate) {
            needsRecreate = false;
            recreate();
            return;
        }
        if (returnedFromBilling || pendingBillingRefresh || needsBillingReset) {
            returnedFromBilling = false;
            pendingBillingRefresh = false;
            needsBillingReset = false;
            updateAdVisibility();
        }
        if (soundReloadPending) {
            soundReloadPending = false;
            loadCustomSound();
        }
        // A null setting counts as off, so the smart button is hidden.
        smartButton.setVisibility(Boolean.TRUE.equals(getPrefs().getSmartTouch()) ? View.VISIBLE : View.GONE);
        // Runs on every resume, the first one included, so a zikr chosen on another screen brings
        // its count. When a zikr is loaded, a count not yet passed to saveCurrentZikr is replaced.
        restoreZikr();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys count only when that setting is on (default off). Returning true consumes
        // the key so the volume stays; otherwise the system handles it.
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                && getPrefs().prefs.getBoolean(getPrefs().isUseVolumeKey, false)) {
            counter++;
            onCountChanged();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Touches of the push button and the smart-touch area. A release counts one, unless it ends a
     * long press (whose timer did the counting); the result tells whether a long press ended.
     */
    public boolean onTouchEvent(View view, MotionEvent event, int action) {
        // Other actions, such as the press itself, are left alone and report false.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        // Example: a tap releases with ACTION_UP while longPressActive is false, so counter 4
        // becomes 5. A release after a long press only stops the timer, and ACTION_CANCEL without
        // a long press counts nothing.
        boolean wasLongPress = longPressActive;
        if (wasLongPress) {
            cancelLongPress();
        } else if (action == MotionEvent.ACTION_UP) {
            counter++;
            onCountChanged();
        }
        // Both views are unpressed, since the touch may have come through either one.
        pushButton.setPressed(false);
        smartButton.setPressed(false);
        return wasLongPress;
    }

    /** Shows the new count, plays the chosen tone and vibrates (longer on reaching the target). */
    public void onCountChanged() {
        textCounter.setText(formatCount(counter));
        if (getPrefs().isUseSoundEffect()) {
            // Plays at full volume on both channels with priority 9, no loop and normal rate.
            soundPool.play(selectedSoundId, 1f, 1f, 9, 0, 1f);
        }
        if (Boolean.TRUE.equals(getPrefs().isVibrateOnTouch())) {
            // Only the exact target counts: with target 33, count 33 vibrates for the stored
            // target time (default 1500 ms) and count 34 for the touch time (default 80 ms). The
            // stored floats are truncated to milliseconds.
            boolean atTarget = targetCount > 0 && counter == targetCount;
            float millis = atTarget ? getPrefs().prefs.getFloat(getPrefs().vibrateOnTargetValueKey, 1500f)
                    : getPrefs().prefs.getFloat(getPrefs().vibrateOnTouchValueKey, 80f);
            vibrator.vibrate((long) millis);
        }
    }

    public void restartCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Stored as a float with default 900, and passed to LongPressTimer as its interval.
        long interval = (long) getPrefs().prefs.getFloat(getPrefs().targetLongPressValueKey, 900f);
        countdownTimer = new LongPressTimer(this, interval);
        countdownTimer.start();
    }

    public void cancelLongPress() {
        longPressActive = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        pushButton.setPressed(false);
        smartButton.setPressed(false);
    }

    /**
     * Changes only the shown count; the zikr's stored qty stays until saveCurrentZikr runs. A null
     * message shows no toast.
     */
    public void resetCounter(String message) {
        counter = 0;
        textCounter.setText(formatCount(counter));
        if (message != null) {
            getToastHelper().makeToast(message).show();
        }
    }

    /** Writes the count into the current zikr, if one is loaded. */
    public void saveCurrentZikr() {
        if (currentZikr != null) {
            currentZikr.setQty(counter);
            // The zikr returned by the repository replaces the current one, so later saves start
            // from it.
            currentZikr = getZikrRepository().updateZikr(currentZikr);
        }
    }

    /** Takes the count of the current zikr (the list screen may have chosen another) and shows it. */
    public void restoreZikr() {
        if (currentZikr != null) {
            Integer qty = currentZikr.getQty();
            // A null qty starts the count at 0; with no zikr, the counter keeps its value.
            counter = qty != null ? qty : 0;
        }
        updateDisplay();
    }

    public void updateDisplay() {
        refreshTarget();
        textCounter.setText(formatCount(counter));
        textZikrName.setText(currentZikr != null ? currentZikr.getZikr_name() : getString(R.string.main_no_zikr));
    }

    /** The target is the current zikr's own, else the stored one; 0 means none. */
    public void refreshTarget() {
        Integer target = currentZikr != null ? currentZikr.getTarget() : null;
        // Example: a zikr with target 100 gives 100, while a zikr with none, or no zikr at all,
        // gives the stored target, default 0.
        targetCount = target != null ? target : getPrefs().prefs.getInt(getPrefs().targetValueKey, 0);
    }

    /** The largest target: as many nines as the counter shows digits. */
    public long computeMaxCounter() {
        // Example: 6 digits give 999999. The digit count must be 1 to 18: 0 leaves an empty string
        // and 19 exceeds the long range, and both make parseLong throw NumberFormatException.
        int digits = getPrefs().prefs.getInt(getPrefs().targetMaxKey, 6);
        StringBuilder nines = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            nines.append('9');
        }
        return Long.parseLong(nines.toString());
    }

    public String formatCount(int count) {
        // The stored pattern takes the count as its one argument, formatted in the default locale
        // set in attachBaseContext.
        return String.format(getPrefs().getTasbihFormat(), count);
    }

    public boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        // A view not yet laid out has no layout and counts as not ellipsized.
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        // Only the last line is checked, since that is where ellipsizing cuts the text.
        return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
    }

    /** Ads show unless the app is bought or a reward still hides them. */
    public void updateAdVisibility() {
        String purchased = getPrefs().getBillingPurchased();
        // Example: an empty purchase value with the reward period elapsed shows the ad; a
        // non-empty purchase or a running period hides it.
        boolean hidden = (purchased != null && !purchased.isEmpty()) || !getAdManager().isPeriodElapsed();
        adView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            // A request is made only when the ad is shown, and each visible call makes a new one.
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public AppleDialogBuilder createMenuBuilder() {
        View content = getLayoutInflater().inflate(R.layout.view_main_menu, null);
        content.findViewById(R.id.menuShare).setOnClickListener(new SingleButtonClickListener(this, 0));
        content.findViewById(R.id.menuFeature).setOnClickListener(new DialogShowListener2(this, 1));
        content.findViewById(R.id.menuRate).setOnClickListener(new RateAppClickListener(this));
        // Kept in a field so updateThemeLabel can rewrite it. It must be set before
        // updateThemeLabel runs, since that method uses it without a null check.
        themeLabel = content.findViewById(R.id.menuDarkMode);
        themeLabel.setOnClickListener(new DarkModeClickListener(this));
        updateThemeLabel();
        content.findViewById(R.id.menuRemoveAds).setOnClickListener(new AdOrAudioClickListener(this, 0));
        content.findViewById(R.id.menuPurchase).setOnClickListener(new ClickDispatcher(this, new Intent(this, BillingActivity.class), 1));
        AppleDialogBuilder builder = new AppleDialogBuilder(this);
        builder.setCustomView(content);
        return builder;
    }

    public void updateThemeLabel() {
        int mode = getPrefs().getNightModeAt();
        // YES shows on, NO shows off, and any other mode, such as follow system, shows follow
        // system.
        int label = mode == AppCompatDelegate.MODE_NIGHT_YES ? R.string.night_mode_on : mode == AppCompatDelegate.MODE_NIGHT_NO ? R.string.night_mode_off : R.string.night_mode_follow_system;
        themeLabel.setText(getString(R.string.main_dark_mode, getString(label)));
    }

    /** Resets at once, or asks first when the reset dialog is on in the settings. */
    private void askReset() {
        // Stops a running long press first, so the timer does not keep counting behind the dialog.
        cancelLongPress();
        // Written by DialogResetToggleListener; the default true means the dialog asks first.
        if (!getPrefs().prefs.getBoolean("DIALOG_RESET", true)) {
            resetCounter(null);
            return;
        }
        AppleDialogBuilder builder = new AppleDialogBuilder(this);
        builder.setTitle(R.string.main_reset_title);
        // With a zikr the choices are reset, new count or cancel. Without one they are reset or
        // cancel, plus back to the target when a target is set.
        if (currentZikr != null) {
            builder.setMessage(getString(R.string.main_reset_zikr_ask, currentZikr.getZikr_name()));
            builder.setPositiveButton(R.string.main_reset, new ResetDhikrDialogCallback(this));
            builder.setNegativeButton(R.string.main_new_count, new ClearZikrDismissCallback(this));
            builder.setNeutralButton(R.string.cancel, DismissMainClickListener.INSTANCE);
        } else {
            builder.setMessage(R.string.main_reset_ask);
            builder.setPositiveButton(R.string.main_reset, new ResetConfirmClickListener(this));
            builder.setNegativeButton(R.string.cancel, DismissMainClickListener.INSTANCE);
            if (targetCount > 0) {
                builder.setNeutralButton(R.string.main_back_to_target, new CounterResetClickListener(this));
            }
        }
        // Runs on every close of the dialog, whichever button closed it.
        builder.setOnDismissListener(new MainRefreshDismissListener(this));
        builder.show();
    }

    private void loadSounds() {
        // Up to four tones play at once, marked as interface sounds.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        // Loading runs in the background: the ids are valid at once, but playing a tone before it
        // finishes loading gives no sound.
        soundId1 = soundPool.load(this, R.raw.tone_1, 1);
        soundId2 = soundPool.load(this, R.raw.tone_2, 1);
        soundId3 = soundPool.load(this, R.raw.tone_3, 1);
        soundId4 = soundPool.load(this, R.raw.tone_4, 1);
        soundId5 = soundPool.load(this, R.raw.tone_5, 1);
        soundId6 = soundPool.load(this, R.raw.tone_6, 1);
        soundId7 = soundPool.load(this, R.raw.tone_7, 1);
        soundId8 = soundPool.load(this, R.raw.tone_8, 1);
        defaultOption = soundId1;
        if (getPrefs().isUseCustomSoundEffect()) {
            loadCustomSound();
        } else {
            int[] builtIn = {soundId1, soundId2, soundId3, soundId4, soundId5, soundId6, soundId7, soundId8};
            // The stored index must be 0 to 7, or the array lookup throws.
            selectedSoundId = builtIn[getPrefs().getSelectedSoundIndex()];
        }
    }

    /** The custom tone that the settings copied to ringtone/custom.mp3. */
    private void loadCustomSound() {
        File file = new File(getExternalFilesDir(null), "ringtone/custom.mp3");
        // Each call loads the file again and selects the new id, so a replaced file takes effect
        // on the next load.
        selectedSoundId = soundPool.load(file.getPath(), 1);
    }

    public AppSettings getPrefs() {
        // Created on the first call and kept. It needs only this context, so onCreate can use it
        // before super.onCreate.
        if (prefs == null) {
            prefs = new AppSettings(this);
        }
        return prefs;
    }

    public ZikrRepository getZikrRepository() {
        if (zikrRepository == null) {
            zikrRepository = new ZikrRepository(this);
        }
        return zikrRepository;
    }

    public FeedbackMessenger getToastHelper() {
        if (toastHelper == null) {
            toastHelper = new FeedbackMessenger(this);
        }
        return toastHelper;
    }

    public AppUpdateManager getAppUpdateManager() {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        return appUpdateManager;
    }

    public AdManager getAdManager() {
        // Null until onCreate creates it, so updateAdVisibility works only after that.
        return adManager;
    }

    public View getAdView() {
        return adView;
    }

    public View getPushButton() {
        return pushButton;
    }

    public View getSmartButton() {
        return smartButton;
    }

    public TextView getTextCounter() {
        return textCounter;
    }
}
