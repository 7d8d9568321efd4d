/*
 * Runs the main screen's jobs under Robolectric as a user would. A test first seeds the
 * APP_SETTING preferences, then start() builds the screen and keeps its controller so the
 * lifecycle can be driven later. Taps go in as raw touch events, and dialog buttons are found by
 * their visible text. Outcomes are read from MainActivity's static fields, the counter text, the
 * shadow vibrator and SoundPool, the stored preferences and rows of the TASBIHDIGITAL database.
 * Native graphics and fixed screen qualifiers make text measurement and ellipsizing real.
 */
package com.elmera.tasbihdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.listeners.UpdateCheckListener;

/** The main screen's jobs, run from the app's start as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobsTest {

    /**
     * Kept so a test can pause, stop, restart or destroy the screen it started.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void resetStatics() {
        MainState.reset();
    }

    // ---- helpers -------------------------------------------------------------------------

    private static SharedPreferences prefs() {
        // The same file name AdManager gives its store. Tests write with commit(), so values are
        // on disk before the screen starts and reads them.
        return RuntimeEnvironment.getApplication().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
    }

    private MainActivity start() {
        // setup() runs the lifecycle up to a visible, resumed screen; three seconds of idling then
        // let delayed start-up work run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(3000);
        return main;
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void touch(View v, int action, long down) {
        // Down and up share the down time so they form one gesture; (10, 10) lies inside the view.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tap(View v) {
        // Down and up are sent with no idling in between, so no long-press timer can fire; idle(0)
        // then runs what the tap posted.
        long down = SystemClock.uptimeMillis();
        touch(v, MotionEvent.ACTION_DOWN, down);
        touch(v, MotionEvent.ACTION_UP, down);
        idle(0);
    }

    private String shown() {
        return main.getTextCounter().getText().toString();
    }

    private String formatted(int count) {
        // Uses the format the screen stored, falling back to "%06d"; for example count 3 gives
        // "000003".
        return String.format(prefs().getString("APP_TASBIH_FORMAT", "%06d"), count);
    }

    private long vibrated() {
        // The shadow reports the duration of the last vibrate call.
        return shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    private static Dialog dialog() {
        // The latest dialog must exist and still be showing, or the helper fails the test.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static View byText(View v, String text) {
        // Hidden views and their subtrees are skipped. Dialogs keep several button rows that share
        // texts, and only the visible one must match.
        if (!v.isShown()) return null;
        // contentEquals compares characters, so styled CharSequence text matches too; the walk is
        // depth-first and returns the first match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view with this text in the latest dialog. */
    private static void click(String text) {
        View v = byText(dialog().getWindow().getDecorView(), text);
        // fail() throws, so performClick is never reached with null.
        if (v == null) fail("no \"" + text + "\" in the dialog");
        v.performClick();
        idle(0);
    }

    private void clickMain(int id) {
        main.findViewById(id).performClick();
        idle(0);
    }

    private static TextInputLayout input(int id) {
        return dialog().findViewById(id);
    }

    private static int rows(String where) {
        // Opens the app's database file read-only on a separate connection, which finally always
        // closes. The where text is pasted into the SQL.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("TASBIHDIGITAL").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // COUNT(*) always yields one row, so moveToFirst finds a row even when nothing matches.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM list_zikr WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    // ---- the jobs ------------------------------------------------------------------------

    @Test
    public void tapCountsShowsFormattedCountPlaysToneAndVibrates() {
        // The test expects sound index 2 to play R.raw.tone_3 and a touch to vibrate for 120 ms.
        prefs().edit().putBoolean("USE_SOUNDEFFECT", true).putInt("SELECTED_SOUND_INDEX", 2)
                .putFloat("APP_VIBRATE_ONTOUCH_VALUE", 120f).commit();
        start();
        assertEquals(formatted(0), shown());
        tap(main.getPushButton());
        tap(main.getPushButton());
        tap(main.getPushButton());
        assertEquals(3, MainActivity.counter);
        assertEquals(formatted(3), shown());
        assertTrue(shadowOf(MainActivity.soundPool).wasResourcePlayed(R.raw.tone_3));
        assertEquals(120, vibrated());
    }

    @Test
    public void smartTouchAndVolumeKeysCountWhenOn() {
        prefs().edit().putBoolean("APP_IS_USE_VOLUME", true).commit();
        start();
        // With volume keys turned on, the smart button is visible and counts taps.
        assertEquals(View.VISIBLE, main.getSmartButton().getVisibility());
        tap(main.getSmartButton());
        assertEquals(1, MainActivity.counter);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(3, MainActivity.counter);
        assertEquals(formatted(3), shown());
        // The screen rereads this setting when a key arrives, so the next volume key is no longer
        // counted, without a restart.
        prefs().edit().putBoolean("APP_IS_USE_VOLUME", false).commit();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(3, MainActivity.counter);
    }

    @Test
    public void longPressCountsOnItsOwnUntilReleased() {
        // Long-press counting at a 500 ms setting. Holding the finger down for 3000 ms leaves room
        // for about six counts, and the test asks for at least four.
        prefs().edit().putFloat("APP_TARGET_LONGPRESS_VALUE", 500f).commit();
        start();
        View push = main.getPushButton();
        long down = SystemClock.uptimeMillis();
        touch(push, MotionEvent.ACTION_DOWN, down);
        idle(3000);
        assertTrue(main.longPressActive);
        int counted = MainActivity.counter;
        assertTrue("counted " + counted, counted >= 4);
        touch(push, MotionEvent.ACTION_UP, down);
        // Another 3000 ms after the release adds no counts.
        idle(3000);
        assertFalse(main.longPressActive);
        assertEquals(counted, MainActivity.counter);
        assertEquals(formatted(counted), shown());
    }

    @Test
    public void reachingTheTargetVibratesWithTheTargetStrength() {
        prefs().edit().putFloat("APP_VIBRATE_ONTOUCH_VALUE", 60f).putFloat("APP_VIBRATE_ONTARGET_VALUE", 700f).commit();
        start();
        clickMain(R.id.buttonTarget);
        input(R.id.textTarget).getEditText().setText("3");
        // Clicking "Set" saves the target 3 and closes the dialog.
        click("Set");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, prefs().getInt("APP_TARGETVALUE", 0));
        // The first two taps vibrate with the touch strength of 60 ms; the third reaches the
        // target of 3 and vibrates for 700 ms.
        tap(main.getPushButton());
        tap(main.getPushButton());
        assertEquals(60, vibrated());
        tap(main.getPushButton());
        assertEquals(700, vibrated());

        // a target of four digits or more is prefilled as plain digits and kept on confirm
        prefs().edit().putInt("APP_TARGETVALUE", 1500).commit();
        clickMain(R.id.buttonTarget);
        assertEquals("1500", input(R.id.textTarget).getEditText().getText().toString());
        click("Set");
        assertEquals(1500, prefs().getInt("APP_TARGETVALUE", 0));
    }

    @Test
    public void resetAsksWhenTheDialogIsOnAndNotWhenOff() {
        start();
        tap(main.getPushButton());
        tap(main.getPushButton());
        clickMain(R.id.buttonReset);
        // Cancel keeps the count of 2; Reset then clears it to 0.
        click("Cancel");
        assertEquals(2, MainActivity.counter);
        clickMain(R.id.buttonReset);
        click("Reset");
        assertEquals(0, MainActivity.counter);
        assertEquals(formatted(0), shown());

        // With the reset dialog turned off, a reset happens at once. The latest dialog is the same
        // object before and after the click, which proves that no dialog opened.
        prefs().edit().putBoolean("DIALOG_RESET", false).commit();
        tap(main.getPushButton());
        Dialog before = ShadowDialog.getLatestDialog();
        clickMain(R.id.buttonReset);
        assertEquals(0, MainActivity.counter);
        assertEquals(formatted(0), shown());
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveNamesANewZikrThenUpdatesTheSameOne() {
        start();
        tap(main.getPushButton());
        tap(main.getPushButton());
        clickMain(R.id.buttonSave);
        // Saving with an empty name shows an error ending in "is required", keeps the dialog open
        // and leaves no current zikr.
        click("Save");
        assertNotNull(input(R.id.textTitle).getError());
        assertTrue(input(R.id.textTitle).getError().toString().endsWith("is required"));
        assertNull(MainActivity.currentZikr);
        input(R.id.textTitle).getEditText().setText("Subhanallah");
        click("Save");
        assertEquals("Subhanallah", MainActivity.currentZikr.getZikr_name());
        assertEquals("Subhanallah", ((TextView) main.findViewById(R.id.textZikrName)).getText().toString());
        // One row holds the name with QTY 2, matching the two taps.
        assertEquals(1, rows("ZIKR_NAME = 'Subhanallah' AND QTY = 2"));

        tap(main.getPushButton());
        Dialog saveDialog = ShadowDialog.getLatestDialog();
        clickMain(R.id.buttonSave);
        // Once a current zikr exists, Save opens no dialog and updates that row: the table still
        // has one row, now with QTY 3.
        assertTrue(saveDialog == ShadowDialog.getLatestDialog());
        assertEquals(1, rows("1 = 1"));
        assertEquals(1, rows("ZIKR_NAME = 'Subhanallah' AND QTY = 3"));
    }

    @Test
    public void opensListSettingsPurchaseAndShowsTheZikrContinuedFromTheList() {
        start();
        clickMain(R.id.buttonSettings);
        // getNextStartedActivity removes the intent it returns, so each check reads the next
        // started screen.
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuPurchase).performClick();
        idle(0);
        assertEquals(BillingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        dialog().dismiss();
        idle(0);

        // A zikr with count 33 is stored through the repository so the list has an item at
        // position 0.
        new app.sync.listener.ZikrRepository(main).insertZikr(new com.elmera.tasbihdigital.model.Zikr("0", "Alhamdulillah", null, null, 33, 0, null));
        clickMain(R.id.buttonList);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ListZikrActivity.class.getName(), list.getComponent().getClassName());
        // The main screen is paused and stopped, as when the list screen covers it.
        controller.pause().stop();
        ListZikrActivity listScreen = Robolectric.buildActivity(ListZikrActivity.class, list).setup().get();
        idle(0);
        RecyclerView recycler = listScreen.getRecycler();
        // The recycler is measured and laid out by hand at 720 by 1280 px so that it creates the
        // view holder for position 0.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        // Confirming in the item's dialog finishes the list screen. Restarting the main screen
        // then shows that zikr with its count of 33.
        dialog().findViewById(R.id.buttonPositiveTwo).performClick();
        idle(0);
        assertTrue(listScreen.isFinishing());
        controller.restart().start().resume();
        idle(0);
        assertEquals("Alhamdulillah", ((TextView) main.findViewById(R.id.textZikrName)).getText().toString());
        assertEquals(formatted(33), shown());
    }

    @Test
    public void menuSharesRequestsAFeatureRatesSetsDarkModeAndRemovesAdsByReward() {
        start();
        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuShare).performClick();
        idle(0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the SEND intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        assertFalse(main.menuDialog.isShowing());

        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuFeature).performClick();
        idle(0);
        // With no mail app, no activity starts, and a view in the main window shows the
        // no_email_apps text.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNotNull(byText(main.getWindow().getDecorView(), main.getString(R.string.no_email_apps)));
        // with a mail app the request goes to it, with no empty recipient
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        // A fake activity with a mailto SENDTO filter lets the request resolve to a mail app.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuFeature).performClick();
        idle(0);
        String[] to = shadowOf(main).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL);
        assertTrue(to.length > 0);
        assertFalse(Arrays.asList(to).contains(null));

        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuRate).performClick();
        idle(0);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + main.getPackageName(), rate.getDataString());

        // The menu dialog is still showing after Rate, so its dark-mode item can be clicked
        // directly.
        dialog().findViewById(R.id.menuDarkMode).performClick();
        idle(0);
        ((RadioButton) dialog().findViewById(R.id.night_mode_on)).setChecked(true);
        click("Apply");
        // Night mode is both stored and set as the app-wide default.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs().getInt("APP_NIGHTMODEAT", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The screen is fetched again, since changing the default night mode can recreate the
        // activity.
        main = controller.get();
        assertEquals(View.VISIBLE, main.getAdView().getVisibility());
        clickMain(R.id.buttonMenu);
        dialog().findViewById(R.id.menuRemoveAds).performClick();
        idle(0);
        long before = System.currentTimeMillis();
        click("Continue");
        assertEquals(View.GONE, main.getAdView().getVisibility());
        long next = prefs().getLong("REWARD_NEXT_SHOW", 0L);
        // The reward hides the ad and sets the next show one hour (3,600,000 ms) after the click,
        // bounded by the clock before and after it.
        assertTrue(next >= before + 3600_000L && next <= System.currentTimeMillis() + 3600_000L);
    }

    @Test
    public void updateCheckEndsInItsNoStoreBranch() {
        // The flag starts true, and the update check must clear it when it ends without the store.
        MainActivity.adDialogShowing = true;
        start();
        idle(5000);
        assertFalse(MainActivity.adDialogShowing);
        // LAST_CHECK_UPDATE stays 0 and the screen keeps running.
        assertEquals(0L, prefs().getLong("LAST_CHECK_UPDATE", 0L));
        assertFalse(main.isFinishing());

        // an update offered for no flow type this app starts (-1) opens none and holds back no ads
        FakeAppUpdateManager store = new FakeAppUpdateManager(main);
        // Offers version 2 with an allowed update type of -1, which is neither
        // AppUpdateType.FLEXIBLE (0) nor IMMEDIATE (1).
        store.setUpdateAvailable(2, -1);
        // The listener is called directly with the fake manager's update info.
        new UpdateCheckListener(main).onSuccess(store.getAppUpdateInfo().getResult());
        assertFalse(MainActivity.adDialogShowing);
    }

    // ---- the rules the jobs rest on ------------------------------------------------------

    /**
     * The first start measures how many digits fit (never fewer than five): that width is the
     * counter's format and bounds the target; a reward hides the ads only until its time is up.
     */
    @Test
    public void counterWidthBoundsTheTargetAndTheRewardEndsOnTime() {
        // At 200dp wide fewer than five digits would fit, so the stored format is "%05d".
        RuntimeEnvironment.setQualifiers("w200dp-h640dp");
        start();
        assertEquals("%05d", prefs().getString("APP_TASBIH_FORMAT", null));
        controller.pause().stop().destroy();

        // Clearing the preferences makes the next start measure the width again, now at 300dp.
        prefs().edit().clear().commit();
        RuntimeEnvironment.setQualifiers("w300dp-h640dp");
        start();
        int digits = prefs().getInt("APP_TARGET_MAX", 0);
        assertTrue(digits > 5);
        assertEquals("%0" + digits + "d", prefs().getString("APP_TASBIH_FORMAT", null));
        // Zero padding makes the shown count exactly as long as the digit count.
        assertEquals(digits, shown().length());
        assertFalse(main.isEllipsized(main.getTextCounter()));
        // One more digit ellipsizes the counter, which shows that the measured width is the limit.
        main.getTextCounter().setText(shown() + "0");
        idle(0);
        assertTrue(main.isEllipsized(main.getTextCounter()));

        clickMain(R.id.buttonTarget);
        EditText target = input(R.id.textTarget).getEditText();
        // Dropping the input filters allows a number one digit longer than the counter; for
        // example, with 7 digits, "1" + "0000000" is 10,000,000.
        target.setFilters(new InputFilter[0]);
        target.setText("1" + formatted(0));
        click("Set");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // %,d groups thousands, for example 9999999 becomes "9,999,999"; the rejected target keeps
        // the dialog open and stores nothing.
        String max = String.format("%,d", main.computeMaxCounter());
        assertEquals(main.getString(R.string.set_target_overload, max), String.valueOf(input(R.id.textTarget).getError()));
        assertEquals(0, prefs().getInt("APP_TARGETVALUE", 0));
        controller.pause().stop().destroy();

        // A reward time one minute ahead hides the ad at start; one millisecond past shows it
        // again.
        prefs().edit().putLong("REWARD_NEXT_SHOW", System.currentTimeMillis() + 60_000L).commit();
        assertEquals(View.GONE, start().getAdView().getVisibility());
        controller.pause().stop().destroy();
        prefs().edit().putLong("REWARD_NEXT_SHOW", System.currentTimeMillis() - 1L).commit();
        assertEquals(View.VISIBLE, start().getAdView().getVisibility());
    }
}
