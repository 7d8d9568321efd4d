/*
 * Runs each settings job the way a user does. The main screen's settings button is tapped,
 * SettingActivity is built from the intent it starts, the job is done, and the toolbar's close
 * button returns to a resumed main screen whose behaviour is then checked. Results are read from
 * the APP_SETTING preferences, MainActivity's static counter and sound pool, and the shown text,
 * so the Locale reset and MainState.reset before each test keep runs apart. openSettings must come
 * before backToMain, since both use the two controller fields it sets. Small helpers fire real
 * touch events, pick drop-down entries, drag sliders and find dialog buttons by their label.
 */
package com.elmera.tasbihdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.sync.listener.ZikrRepository;
import app.ui.AppSettings;
import com.elmera.tasbihdigital.model.Zikr;

/** The settings screen's jobs, each run from the main screen's settings button as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Both controllers are held across openSettings and backToMain; a test that calls openSettings
     * again replaces both.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> settings;

    @Before
    public void reset() {
        // The default locale is set back to US because the language jobs change it, and the
        // English texts asserted elsewhere depend on it.
        MainState.reset();
        Locale.setDefault(Locale.US);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
    }

    /** Starts the main screen and taps its settings button; returns the settings screen it opens. */
    private SettingActivity openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Three seconds of looper time let the main screen's delayed start-up tasks run before the
        // button is tapped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.get().findViewById(R.id.buttonSettings).performClick();
        idle();
        // The started intent is checked to name SettingActivity and then used to build it, so any
        // extras main adds reach the screen.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Main is paused and stopped as if covered; backToMain restarts it.
        main.pause().stop();
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        idle();
        return settings.get();
    }

    /** Closes settings with its toolbar button and brings the main screen back. */
    private MainActivity backToMain() {
        // A job may already have finished the settings screen, so the close button is clicked only
        // when it has not.
        if (!settings.get().isFinishing()) {
            clickToolbarNavigation();
        }
        assertTrue(settings.get().isFinishing());
        // Settings is destroyed before main resumes, and main then gets three seconds of looper
        // time, so its work on return has run before the caller checks it.
        settings.pause().stop().destroy();
        main.restart().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main.get();
    }

    private void clickToolbarNavigation() {
        // The navigation button has no id of its own, so it is found as the toolbar child whose
        // content description is the close string; with no such child the test fails.
        ViewGroup toolbar = settings.get().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (settings.get().getString(R.string.close).contentEquals(String.valueOf(child.getContentDescription()))) {
                child.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no close button");
    }

    private static void tap(View view) {
        // A real press and release 50 ms apart at (10,10), not performClick, so handlers that act
        // on touch events see the press as a finger would give it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /**
     * The list is shown first so the selection lands on a real row; performCompletion then takes
     * that row as if it were tapped.
     */
    private static void pick(AutoCompleteTextView field, int position) {
        field.showDropDown();
        idle();
        field.setListSelection(position);
        field.performCompletion();
        idle();
    }

    /**
     * The settings drop-downs are the edit texts inside TextInputLayouts, so the layout is looked
     * up by id and its edit text is cast.
     */
    private static AutoCompleteTextView field(Activity a, int layoutId) {
        return (AutoCompleteTextView) ((TextInputLayout) a.findViewById(layoutId)).getEditText();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text equals s and
     * that is shown and has a click listener, or null if there is none; dialog buttons are found
     * by their label this way.
     */
    private static View buttonWithText(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText()) && v.isShown() && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = buttonWithText(((ViewGroup) v).getChildAt(i), s);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks French and confirms the snackbar; returns the restart dialog. */
    private Dialog chooseFrench(SettingActivity a) {
        // The language row reveals the selectLanguage field, and picking entry 4 stores "french"
        // at once; the snackbar action is what brings up the restart dialog.
        a.findViewById(R.id.language).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectLanguage).getVisibility());
        pick(field(a, R.id.selectLanguage), 4);
        assertEquals("french", prefs().getString("APP_LANG", null));
        a.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        idle();
        return shownDialog();
    }

    @Test
    public void languageFrenchRestartsTheScreensInFrench() {
        SettingActivity a = openSettings();
        Dialog restart = chooseFrench(a);
        // Restart sets MainActivity.needsRecreate, and main clears it when it comes back in
        // French.
        buttonWithText(restart.getWindow().getDecorView(), a.getString(R.string.restart)).performClick();
        idle();
        assertTrue(MainActivity.needsRecreate);
        MainActivity m = backToMain();
        assertFalse(MainActivity.needsRecreate);
        // Main's configuration, the stored APP_LANG_CODE and main's texts all show the French
        // switch.
        assertEquals("fr", m.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("fr", prefs().getString("APP_LANG_CODE", null));
        assertEquals("Paramètres", text(m, R.id.buttonSettings));
        assertEquals("Aucun zikr choisi", text(m, R.id.textZikrName));

        m.findViewById(R.id.buttonSettings).performClick();
        idle();
        // A second settings screen, built from main's intent, runs with French as the default
        // locale and shows the language and vibrate values in French.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertEquals(Locale.FRENCH.getLanguage(), Locale.getDefault().getLanguage());
        assertEquals("Français", text(again, R.id.language_value));
        assertEquals("Activé", text(again, R.id.vibrate_value));
    }

    @Test
    public void languageNoKeepsTheCurrentScreens() {
        SettingActivity a = openSettings();
        Dialog restart = chooseFrench(a);
        // No closes the dialog and leaves settings open with the flag unset; the language row and
        // the main screen stay English even though APP_LANG was stored.
        buttonWithText(restart.getWindow().getDecorView(), a.getString(R.string.no)).performClick();
        idle();
        assertFalse(restart.isShowing());
        assertFalse(a.isFinishing());
        assertFalse(MainActivity.needsRecreate);
        assertEquals("English", text(a, R.id.language_value));
        MainActivity m = backToMain();
        assertEquals("Settings", text(m, R.id.buttonSettings));
    }

    private static void drag(Slider s, float from, float to) {
        // Robolectric gives views no size, so the slider is measured and laid out at 600 by 100 to
        // give it a track to touch.
        s.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        s.layout(0, 0, 600, 100);
        long t = SystemClock.uptimeMillis();
        // A fraction maps to x as padding plus track width times the fraction; with a padding of
        // 20 and a width of 560, 0.3 lands at 20 + 168 = 188.
        float pad = s.getTrackSidePadding();
        float w = s.getTrackWidth();
        // Down at the start fraction, a move to halfway, a move to the end fraction, then up, 50
        // ms apart, so the slider sees a drag and not a tap.
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + w * from, 50, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, pad + w * (from + to) / 2, 50, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, pad + w * to, 50, 0));
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, pad + w * to, 50, 0));
        idle();
    }

    @Test
    public void vibrationSwitchAndSlidersStoreAndPreview() {
        SettingActivity a = openSettings();
        a.findViewById(R.id.vibrate).performClick();
        idle();
        Dialog d = shownDialog();
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        String[] keys = {"APP_VIBRATE_ONTOUCH_VALUE", "APP_VIBRATE_ONTARGET_VALUE", "APP_TARGET_LONGPRESS_VALUE"};
        int[] ids = {R.id.sliderVibrateNormal, R.id.sliderVibrateTarget, R.id.sliderVibrateLongPress};
        // Values each slider shows before any drag, in the same order as keys and ids.
        float[] before = {80f, 1500f, 900f};
        for (int i = 0; i < 3; i++) {
            Slider slider = d.findViewById(ids[i]);
            assertEquals(before[i], slider.getValue(), 0.01);
            // The drag starts on the thumb, at the current value's fraction of the range; for
            // example, a value halfway between valueFrom and valueTo gives 0.5. It ends at 30% of
            // the track.
            drag(slider, (slider.getValue() - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()), 0.3f);
            // Each drag must move the value by more than 1, store it as a float under its key, and
            // play a vibration of that many milliseconds as a preview.
            assertTrue(keys[i], Math.abs(slider.getValue() - before[i]) > 1);
            assertEquals(keys[i], slider.getValue(), prefs().getFloat(keys[i], -1), 0.01);
            assertEquals(keys[i], (long) slider.getValue(), shadowOf(vibrator).getMilliseconds());
        }
        CompoundButton onOff = d.findViewById(R.id.switchVibration);
        assertTrue(onOff.isChecked());
        // The switch stores APP_VIBRATE_ONTOUCH as false on the click and disables all three
        // sliders; the row reads disabled once the dialog closes.
        onOff.performClick();
        assertFalse(prefs().getBoolean("APP_VIBRATE_ONTOUCH", true));
        for (int id : ids) {
            assertFalse(d.findViewById(id).isEnabled());
        }
        d.dismiss();
        idle();
        assertEquals(a.getString(R.string.disabled), text(a, R.id.vibrate_value));

        a.findViewById(R.id.vibrate).performClick();
        idle();
        d = shownDialog();
        ((CompoundButton) d.findViewById(R.id.switchVibration)).performClick();
        // Turning it back on stores true and enables the sliders, and the row then reads enabled.
        assertTrue(prefs().getBoolean("APP_VIBRATE_ONTOUCH", false));
        for (int id : ids) {
            assertTrue(d.findViewById(id).isEnabled());
        }
        d.dismiss();
        idle();
        assertEquals(a.getString(R.string.enabled), text(a, R.id.vibrate_value));
    }

    @Test
    public void smartTouchVolumeKeysAndResetDialogSwitchesRuleTheMainScreen() {
        SettingActivity a = openSettings();
        // Each switch writes its key on the click: smart touch off, volume keys on, reset dialog
        // off.
        a.findViewById(R.id.switchSmartTouch).performClick();
        a.findViewById(R.id.switchVolume).performClick();
        a.findViewById(R.id.display_dialog_reset).performClick();
        assertFalse(prefs().getBoolean("APP_SMART_TOUCH", true));
        assertTrue(prefs().getBoolean("APP_IS_USE_VOLUME", false));
        assertFalse(prefs().getBoolean("DIALOG_RESET", true));
        MainActivity m = backToMain();

        // Back on main the smart button is hidden, and a volume-up press is consumed and counts
        // once. Reset then zeroes the counter without a dialog: the latest dialog is still the one
        // from before.
        assertEquals(View.GONE, m.findViewById(R.id.buttonSmart).getVisibility());
        assertTrue(m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1, MainActivity.counter);
        Dialog before = ShadowDialog.getLatestDialog();
        m.findViewById(R.id.buttonReset).performClick();
        idle();
        assertEquals(0, MainActivity.counter);
        assertTrue(before == ShadowDialog.getLatestDialog());

        // Flipping all three back shows the smart button, ignores the volume key, and makes reset
        // ask first: after one tap the counter stays 1 and the reset dialog with its title is
        // shown.
        a = openSettings();
        a.findViewById(R.id.switchSmartTouch).performClick();
        a.findViewById(R.id.switchVolume).performClick();
        a.findViewById(R.id.display_dialog_reset).performClick();
        m = backToMain();
        assertEquals(View.VISIBLE, m.findViewById(R.id.buttonSmart).getVisibility());
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, MainActivity.counter);
        tap(m.findViewById(R.id.buttonPush));
        m.findViewById(R.id.buttonReset).performClick();
        idle();
        assertEquals(1, MainActivity.counter);
        assertEquals(m.getString(R.string.main_reset_title), ((TextView) shownDialog().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void soundSwitchAndToneDialogPreviewStoreAndPlayOnMain() {
        SettingActivity a = openSettings();
        // The tone row stays hidden until the sound switch is on.
        View toneRow = a.findViewById(R.id.selectTone);
        assertEquals(View.GONE, toneRow.getVisibility());
        a.findViewById(R.id.switchSound).performClick();
        assertTrue(prefs().getBoolean("USE_SOUNDEFFECT", false));
        assertEquals(View.VISIBLE, toneRow.getVisibility());

        field(a, R.id.selectTone).performClick();
        idle();
        Dialog d = shownDialog();
        // Earlier plays are cleared so that only those from picking a tone count.
        shadowOf(MainActivity.soundPool).clearPlayed();
        // The third radio button stores index 2 and MainActivity.soundId3 and previews only
        // tone_3. Radio n maps to index n - 1 and to list_tone[n - 1] in the field, as 2 gives 1
        // and 9 gives 8 below.
        d.findViewById(R.id.sound_3).performClick();
        idle();
        assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.tone_3));
        assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.tone_1));
        assertEquals(2, prefs().getInt("SELECTED_SOUND_INDEX", -1));
        assertEquals(MainActivity.soundId3, prefs().getInt("SOUNDEFFECT", -1));
        assertEquals(a.getResources().getStringArray(R.array.list_tone)[2], field(a, R.id.selectTone).getText().toString());
        d.dismiss();

        // A tap on main's push button then plays tone_3, and once sound is switched off the same
        // tap plays nothing.
        MainActivity m = backToMain();
        shadowOf(MainActivity.soundPool).clearPlayed();
        tap(m.findViewById(R.id.buttonPush));
        assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.tone_3));

        a = openSettings();
        a.findViewById(R.id.switchSound).performClick();
        assertFalse(prefs().getBoolean("USE_SOUNDEFFECT", true));
        assertEquals(View.GONE, a.findViewById(R.id.selectTone).getVisibility());
        m = backToMain();
        shadowOf(MainActivity.soundPool).clearPlayed();
        tap(m.findViewById(R.id.buttonPush));
        assertFalse(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.tone_3));
    }

    @Test
    public void customToneIsCopiedLoadedAndChosenAndCancelKeepsTheTone() throws Exception {
        SettingActivity a = openSettings();
        a.findViewById(R.id.switchSound).performClick();
        field(a, R.id.selectTone).performClick();
        idle();
        Dialog d = shownDialog();
        // Radio 2 is chosen first so that cancelling the custom picker has a tone to keep.
        d.findViewById(R.id.sound_2).performClick();
        d.findViewById(R.id.sound_9).performClick();
        idle();
        // Radio 9 starts a picker for a result; cancelling it leaves index 1, soundId2, the custom
        // flag off and radio 2 checked.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(1, prefs().getInt("SELECTED_SOUND_INDEX", -1));
        assertEquals(MainActivity.soundId2, prefs().getInt("SOUNDEFFECT", -1));
        assertFalse(prefs().getBoolean("USE_CUSTOM_SOUNDEFFECT", true));
        assertTrue(((CompoundButton) d.findViewById(R.id.sound_2)).isChecked());

        d.findViewById(R.id.sound_9).performClick();
        idle();
        picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // A five-byte file in the cache is returned as the pick and copied to ringtone/custom.mp3
        // under external files, so a copy length of 5 shows that all the bytes came across.
        File picked = new File(a.getCacheDir(), "picked.mp3");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[] {1, 2, 3, 4, 5});
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        File copy = new File(a.getExternalFilesDir(null), "ringtone/custom.mp3");
        assertEquals(5, copy.length());
        // a file that fails to load keeps the tone chosen before
        shadowOf(a.soundPool).notifyPathLoaded(copy.getPath(), false);
        idle();
        assertFalse(prefs().getBoolean("USE_CUSTOM_SOUNDEFFECT", true));
        assertEquals(1, prefs().getInt("SELECTED_SOUND_INDEX", -1));
        // a.soundPool is the settings screen's own pool, apart from MainActivity's static one.
        // Only a successful load sets USE_CUSTOM_SOUNDEFFECT and index 8, the ninth entry of
        // list_tone, and main then plays the copied file's path.
        shadowOf(a.soundPool).notifyPathLoaded(copy.getPath(), true);
        idle();
        assertTrue(prefs().getBoolean("USE_CUSTOM_SOUNDEFFECT", false));
        assertEquals(8, prefs().getInt("SELECTED_SOUND_INDEX", -1));
        assertEquals(a.getResources().getStringArray(R.array.list_tone)[8], field(a, R.id.selectTone).getText().toString());
        d.dismiss();

        MainActivity m = backToMain();
        shadowOf(MainActivity.soundPool).clearPlayed();
        tap(m.findViewById(R.id.buttonPush));
        assertTrue(shadowOf(MainActivity.soundPool).wasPathPlayed(copy.getPath()));
    }

    @Test
    public void dateAndTimeFormatAreStoredAndTheListShowsThem() {
        // One zikr is stored first so that the list has a row to show a date on.
        new ZikrRepository(RuntimeEnvironment.getApplication()).insertZikr(new Zikr("0", "Subhanallah", null, null, 3, 0, null));
        SettingActivity a = openSettings();
        // Entries 1 and 2 store "yyyy-MM-dd" and "hh:mm a".
        pick(field(a, R.id.selectDateFormat), 1);
        pick(field(a, R.id.selectTimeFormat), 2);
        assertEquals("yyyy-MM-dd", prefs().getString("APP_DATEFORMAT", null));
        assertEquals("hh:mm a", prefs().getString("APP_TIMEFORMAT", null));
        MainActivity m = backToMain();

        m.findViewById(R.id.buttonList).performClick();
        idle();
        ListZikrActivity list = Robolectric.buildActivity(ListZikrActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView rv = list.getRecycler();
        // The recycler has no size without layout, so it is laid out at 720 by 1280 to bind the
        // first row's holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        String added = ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description)).getText().toString();
        // The row's Added text follows both stored formats: a four-digit year, month and day
        // joined by dashes, then 12-hour time with AM or PM.
        assertTrue(added, added.matches("Added: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d (AM|PM)"));
    }

    @Test
    public void languageNamesResolveToLocaleCodes() {
        Context app = RuntimeEnvironment.getApplication();
        // Each stored name resolves to the locale of its paired code.
        String[][] cases = {{"english", "en"}, {"afrikaans", "af"}, {"arabic", "ar"}, {"french", "fr"}};
        for (String[] c : cases) {
            prefs().edit().putString("APP_LANG", c[0]).commit();
            assertEquals(c[0], new Locale(c[1]), new AppSettings(app).resolveLocale(app));
        }
        prefs().edit().putString("APP_LANG", "indonesian").commit();
        // "indonesian" resolves to the locale built from "in".
        assertEquals(new Locale("in"), new AppSettings(app).resolveLocale(app));
        // An unknown stored name keeps the device locale; nothing stored follows the device language.
        prefs().edit().putString("APP_LANG", "klingon").commit();
        assertEquals(app.getResources().getConfiguration().getLocales().get(0), new AppSettings(app).resolveLocale(app));
        prefs().edit().remove("APP_LANG").commit();
        assertEquals("english", new AppSettings(app).getAppLanguage());
        // The screen stores the language part as APP_LANG_CODE, which the next AppSettings makes the default.
        prefs().edit().putString("APP_LANG", "arabic").commit();
        // Building main with "arabic" stored writes its language part, "ar", to APP_LANG_CODE.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("ar", prefs().getString("APP_LANG_CODE", null));
        Locale.setDefault(Locale.US);
        // Constructing AppSettings on its own sets the default locale from that stored code,
        // replacing the US default just set.
        new AppSettings(app);
        assertEquals("ar", Locale.getDefault().getLanguage());
    }

    @Test
    public void settingsScreenShowsStoredKeysAndDefaults() {
        SettingActivity a = openSettings();
        // With nothing stored, smart touch and the reset dialog are on, volume keys and sound are
        // off, the language reads English, and both formats show in upper case.
        assertTrue(((CompoundButton) a.findViewById(R.id.switchSmartTouch)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.switchVolume)).isChecked());
        assertFalse(((CompoundButton) a.findViewById(R.id.switchSound)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.display_dialog_reset)).isChecked());
        assertEquals("English", text(a, R.id.language_value));
        assertEquals("EEEE, DD MMM YYYY", field(a, R.id.selectDateFormat).getText().toString());
        assertEquals("HH:MM:SS", field(a, R.id.selectTimeFormat).getText().toString());
        // Destroyed so that the next screen is built fresh from the stored values.
        settings.pause().stop().destroy();

        prefs().edit().putBoolean("APP_SMART_TOUCH", false).putBoolean("APP_IS_USE_VOLUME", true)
                .putBoolean("USE_SOUNDEFFECT", true).putBoolean("DIALOG_RESET", false)
                .putBoolean("APP_VIBRATE_ONTOUCH", false).putInt("SELECTED_SOUND_INDEX", 4)
                .putString("APP_LANG", "arabic").putString("APP_DATEFORMAT", "dd MMM yyyy").commit();
        // Built without main's intent, so every shown value comes from the keys just committed:
        // sound index 4 shows list_tone[4] and "arabic" shows entry 1 of supported_language.
        a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CompoundButton) a.findViewById(R.id.switchSmartTouch)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.switchVolume)).isChecked());
        assertTrue(((CompoundButton) a.findViewById(R.id.switchSound)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.selectTone).getVisibility());
        assertFalse(((CompoundButton) a.findViewById(R.id.display_dialog_reset)).isChecked());
        assertEquals(a.getString(R.string.disabled), text(a, R.id.vibrate_value));
        assertEquals(a.getResources().getStringArray(R.array.list_tone)[4], field(a, R.id.selectTone).getText().toString());
        assertEquals(a.getResources().getStringArray(R.array.supported_language)[1], text(a, R.id.language_value));
        // The stored "dd MMM yyyy" shows upper-cased as "DD MMM YYYY".
        assertEquals("DD MMM YYYY", field(a, R.id.selectDateFormat).getText().toString());
    }
}
