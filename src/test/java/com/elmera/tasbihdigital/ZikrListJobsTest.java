/*
 * Robolectric tests that drive the zikr-list screen through real clicks on rows, popups, dialogs
 * and the toolbar search, then check what the screen shows, what the local repository stores and
 * what lies under the cloud database node for the test account. The helpers share one flow: start
 * the activity, lay out the RecyclerView so rows exist, open a popup or dialog, click by visible
 * id or title, and idle the main looper after each step so posted work finishes. Sign-in is faked
 * by feeding the account picker's result back to the activity. Each test begins from cleared
 * state, and the cloud node is wiped first.
 */
package com.elmera.tasbihdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmera.tasbihdigital.model.User;
import com.elmera.tasbihdigital.model.Zikr;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.listeners.SignInSuccessListener;
import app.sync.listener.ZikrOnlineRepository;
import app.sync.listener.ZikrRepository;
import app.ui.AppSettings;

/** The zikr-list screen's jobs, each run as a user runs it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZikrListJobsTest {
    /**
     * Each array lists alternative ids for one button role, because the app's dialogs can show
     * one, two or three buttons; click takes the first that is actually shown.
     */
    static final int[] POSITIVE = {R.id.buttonPositiveTwo, R.id.buttonPositiveSingle, R.id.buttonPositiveThree};
    static final int[] NEGATIVE = {R.id.buttonNegativeTwo, R.id.buttonNegativeThree};
    /**
     * Used as the signed-in account id, as the token subject and as the child key under which
     * cloud copies are stored and read.
     */
    static final String ACCOUNT = "g-123";

    @Before
    public void reset() {
        // Runs before every test so no test sees rows, sign-in or cloud data left by another.
        MainState.reset();
        FirebaseAuth.getInstance().signOut();
        // Brings the database back online because a test calls goOffline, and the write just below
        // needs a live connection to land.
        FirebaseDatabase.getInstance().goOnline();
        FirebaseDatabase.getInstance().getReference().child("tasbih_list_zikr").setValue(null);
        idle();
    }

    // ---- jobs ----

    @Test
    public void showsSavedZikrWithChosenDateFormatsAndCountOrTheEmptyRow() {
        // With nothing saved, the adapter still reports one item: a placeholder row whose text is
        // the no-data string.
        ListZikrActivity empty = start();
        assertEquals(1, adapter(empty).getItemCount());
        assertEquals(empty.getString(R.string.no_data), ((TextView) row(empty, 0).itemView).getText().toString());

        // commit writes synchronously, so the activity started a few lines down already reads both
        // formats.
        prefs().edit().putString("APP_DATEFORMAT", "dd/MM/yyyy").putString("APP_TIMEFORMAT", "hh:mm a").commit();
        // Id "0" lets the repository pick the real id; the second row has null dates and so
        // exercises the missing-date path.
        repo().insertZikr(new Zikr("0", "Subhanallah", "2024-01-02 15:04:05", "2024-03-04 05:06:07", 1234, 0, null));
        repo().insertZikr(new Zikr("0", "Alhamdulillah", null, null, 5, 0, null));
        ListZikrActivity a = start();
        assertEquals(2, adapter(a).getItemCount());
        // The row added later is at position 0; rows appear in reverse order of insertion.
        assertEquals("Alhamdulillah", text(a, 0, R.id.title));
        assertEquals("Subhanallah", text(a, 1, R.id.title));
        // Under "hh:mm a" hour 15 becomes "03 PM", and "dd/MM/yyyy" puts the day before the month.
        assertEquals("Added: 02/01/2024 03:04 PM", text(a, 1, R.id.description));
        assertEquals("Updated: 04/03/2024 05:06 AM", text(a, 1, R.id.description2));
        // The count 1234 is shown with a grouping separator.
        assertEquals("1,234", text(a, 1, R.id.qty));
    }

    @Test
    public void searchFiltersByNameAndClearingRestores() throws Exception {
        add("Subhanallah", 1);
        add("Alhamdulillah", 5);
        add("Allahu akbar", 5);
        ListZikrActivity a = start();
        SearchView sv = search(a);
        // "subh" matches "Subhanallah" although the case differs; filtering is asynchronous, so
        // waitCount polls until the adapter reports the expected size.
        sv.setQuery("subh", false);
        waitCount(a, 1);
        assertEquals("Subhanallah", text(a, 0, R.id.title));
        sv.setQuery("", false);
        waitCount(a, 3);
    }

    @Test
    public void continueReturnsToMainWithThatZikrAndCountNoOnlyCloses() {
        add("Subhanallah", 33);
        // MainActivity is started first so the list screen receives the exact intent the list
        // button sends, with whatever extras it carries.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        main.get().findViewById(R.id.buttonList).performClick();
        idle();
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ListZikrActivity.class.getName(), opened.getComponent().getClassName());
        // Pausing and stopping main mirrors it going to the background while the list screen is in
        // front.
        main.pause().stop();
        ListZikrActivity a = Robolectric.buildActivity(ListZikrActivity.class, opened).setup().get();
        idle();

        row(a, 0).itemView.performClick();
        idle();
        Dialog d = latestDialog();
        // The negative choice closes only the dialog: no zikr is handed to main, and the list
        // stays open.
        click(d, NEGATIVE);
        assertFalse(d.isShowing());
        assertNull(MainActivity.currentZikr);
        assertFalse(a.isFinishing());

        row(a, 0).itemView.performClick();
        idle();
        d = latestDialog();
        click(d, POSITIVE);
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        // Bringing main back runs its resume path, which must pick up the chosen zikr; its count
        // of 33 is shown padded to six digits, "000033".
        main.restart().start().resume();
        idle();
        assertEquals("Subhanallah", ((TextView) main.get().findViewById(R.id.textZikrName)).getText().toString());
        assertEquals("000033", ((TextView) main.get().findViewById(R.id.textCounter)).getText().toString());
    }

    @Test
    public void deleteRemovesRowDatabaseRowAndCloudCopyCancelKeeps() throws Exception {
        add("Keep", 1);
        add("Gone", 2);
        ListZikrActivity a = start();
        signIn(a);
        // Backing up while signed in puts both rows in the cloud, so the delete can be checked
        // against the cloud copy as well.
        menu(a, R.string.backup);
        assertEquals(2, cloudNames().size());

        // Row 0 is "Gone", the later insert; cancelling must leave both the stored rows and the
        // adapter untouched.
        row(a, 0).itemView.findViewById(R.id.deleteButton).performClick();
        idle();
        click(latestDialog(), NEGATIVE);
        assertEquals(2, repo().getAllZikr().size());
        assertEquals(2, adapter(a).getItemCount());

        row(a, 0).itemView.findViewById(R.id.deleteButton).performClick();
        idle();
        Dialog d = latestDialog();
        // Confirming removes one row in three places: the adapter, the repository and the cloud
        // node.
        click(d, POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(1, adapter(a).getItemCount());
        assertEquals("Keep", text(a, 0, R.id.title));
        assertEquals(1, repo().getAllZikr().size());
        assertEquals("Keep", repo().getAllZikr().get(0).getZikr_name());
        assertEquals(List.of("Keep"), cloudNames());
    }

    @Test
    public void renameShowsAndStoresNewNameEmptyIsRequired() {
        Zikr z = add("Old", 1);
        ListZikrActivity a = start();
        Dialog d = itemMenu(a, R.string.change_zikr_title);
        TextInputLayout title = d.findViewById(R.id.textTitle);
        assertEquals("Old", title.getEditText().getText().toString());
        // An emptied field is refused on confirm; the dialog stays open and the layout's error
        // quotes the field's hint.
        title.getEditText().setText("");
        click(d, POSITIVE);
        assertTrue(d.isShowing());
        assertEquals(a.getString(R.string.required, title.getHint()), String.valueOf(title.getError()));
        title.getEditText().setText("New name");
        click(d, POSITIVE);
        assertFalse(d.isShowing());
        assertEquals("New name", text(a, 0, R.id.title));
        assertEquals("New name", repo().getZikr(Integer.parseInt(z.getZikr_id())).getZikr_name());
    }

    @Test
    public void setTargetStoresValueOnZikrOverLimitShowsError() {
        Zikr z = add("T", 1);
        ListZikrActivity a = start();
        Dialog d = itemMenu(a, R.string.set_target_title);
        EditText e = ((TextInputLayout) d.findViewById(R.id.textTarget)).getEditText();
        // A zikr created with target 0 shows "0" in the field.
        assertEquals("0", e.getText().toString());
        e.setText("1000");
        click(d, POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(Integer.valueOf(1000), repo().getZikr(Integer.parseInt(z.getZikr_id())).getTarget());

        // the field's filter refuses typing past the limit (6 digits: 999999); a value that gets past
        // it anyway is refused on confirm with the limit's error, the dialog staying open
        d = itemMenu(a, R.string.set_target_title);
        e = ((TextInputLayout) d.findViewById(R.id.textTarget)).getEditText();
        assertEquals("1000", e.getText().toString());
        // Appending "000" to "1000" would give seven digits, so the filter drops the whole
        // insertion and the text stays "1000".
        e.getText().append("000");
        assertEquals("1000", e.getText().toString());
        // Replacing all four characters with six digits stays within the limit and is accepted.
        e.getText().replace(0, 4, "999999");
        assertEquals("999999", e.getText().toString());
        // With the filters removed, a seven-digit value can be typed, so the check on confirm can
        // be reached.
        e.setFilters(new InputFilter[0]);
        e.setText("1000000");
        click(d, POSITIVE);
        assertTrue(d.isShowing());
        // The limit 999999 appears in the error grouped as "999,999", and the stored target keeps
        // its earlier 1000.
        assertEquals(a.getString(R.string.set_target_overload, "999,999"), String.valueOf(e.getError()));
        assertEquals(Integer.valueOf(1000), repo().getZikr(Integer.parseInt(z.getZikr_id())).getTarget());
    }

    @Test
    public void signInWithPickedAccountShowsSignOutAndProfileSignOutReverses() {
        ListZikrActivity a = start();
        // Signed out, only the sign-in item is visible.
        assertTrue(a.loginMenuItem.isVisible());
        assertFalse(a.logoutMenuItem.isVisible());
        assertFalse(a.profileMenuItem.isVisible());

        signIn(a);
        AppSettings prefs = new AppSettings(a);
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(ACCOUNT, prefs.getAccountId());
        assertEquals("user@example.org", prefs.getAccountEmail());
        assertEquals("User Name", prefs.getAccountDisplay());
        assertFalse(a.loginMenuItem.isVisible());
        assertTrue(a.logoutMenuItem.isVisible());
        assertTrue(a.profileMenuItem.isVisible());
        assertEquals(a.getString(R.string.signin_successfully), ShadowToast.getTextOfLatestToast());

        menu(a, R.string.sign_out);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Signing out resets the stored id and email to empty strings, not null.
        assertEquals("", prefs.getAccountId());
        assertEquals("", prefs.getAccountEmail());
        assertTrue(a.loginMenuItem.isVisible());
        assertFalse(a.logoutMenuItem.isVisible());
        assertFalse(a.profileMenuItem.isVisible());
    }

    @Test
    public void profileShowsStoredNameEmailAndPhoto() throws Exception {
        ListZikrActivity a = start();
        signIn(a);
        menu(a, R.string.myaccount);
        Dialog d = latestDialog();
        assertEquals("User Name", ((TextView) d.findViewById(R.id.display_name)).getText().toString());
        assertEquals("user@example.org", ((TextView) d.findViewById(R.id.display_email)).getText().toString());
        ImageView photo = d.findViewById(R.id.photo);
        // The photo loads off the main thread; this polls up to 100 times at 20 ms, about two
        // seconds, idling the looper each time.
        for (int i = 0; i < 100 && photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(photo.getDrawable());
        click(d, POSITIVE);
        assertFalse(d.isShowing());
    }

    @Test
    public void backupSendsZikrToCloudSyncBringsCloudZikrInSignedOutBothStartSignIn() throws Exception {
        add("Local one", 3);
        ListZikrActivity a = start();
        // Signed out, both backup and sync start an activity for result (the sign-in flow) and
        // upload nothing, as the empty cloud list confirms.
        menu(a, R.string.backup);
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        menu(a, R.string.sync);
        assertNotNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(List.of(), cloudNames());

        signIn(a);
        menu(a, R.string.backup);
        assertEquals(List.of("Local one"), cloudNames());

        // The cloud copy goes in under a push key, while its own zikr id is 77 and its count is 9.
        toCloud("77", "From cloud");
        idle();
        menu(a, R.string.sync);
        View root = a.getWindow().getDecorView();
        // Sync reports success in a snackbar, then adds the cloud zikr at the top of the list and
        // stores it under its own id 77.
        assertEquals(a.getString(R.string.sync_success),
                ((TextView) root.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(2, adapter(a).getItemCount());
        assertEquals("From cloud", text(a, 0, R.id.title));
        Zikr stored = repo().getZikr(77);
        assertEquals("From cloud", stored.getZikr_name());
        assertEquals(Integer.valueOf(9), stored.getQty());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void repositorySaveInsertsNewZikrAndUpdatesExistingOneInsertKeepsLocalRow() {
        ZikrRepository r = repo();
        // Saving a zikr whose id is "0" inserts it and returns the stored row with a positive id
        // the repository assigned.
        Zikr z = r.saveZikr(new Zikr("0", "New", null, null, 4, 0, null));
        assertEquals("New", z.getZikr_name());
        assertTrue(Integer.parseInt(z.getZikr_id()) > 0);
        z.setZikr_name("Renamed");
        z.setQty(8);
        z.setTarget(33);
        // Saving again with that id updates the same row in place, so the count stays at one.
        Zikr saved = r.saveZikr(z);
        assertEquals(1, r.getAllZikr().size());
        assertEquals("Renamed", saved.getZikr_name());
        assertEquals(Integer.valueOf(8), saved.getQty());
        assertEquals(Integer.valueOf(33), saved.getTarget());
        // a cloud copy with the same id does not overwrite the local row
        r.insertZikr(new Zikr(z.getZikr_id(), "Cloud", null, null, 1, 0, null));
        assertEquals("Renamed", r.getZikr(Integer.parseInt(z.getZikr_id())).getZikr_name());
        assertEquals(1, r.getAllZikr().size());
        // an insert returns the row stored under its id, also below the others' ids or taken
        r.insertZikr(new Zikr("50", "High", null, null, 1, 0, null));
        // Inserting id 20 after id 50 still returns the row stored under 20; an insert with an id
        // already present returns the existing local row.
        assertEquals("Low", r.insertZikr(new Zikr("20", "Low", null, null, 2, 0, null)).getZikr_name());
        assertEquals("Renamed", r.insertZikr(new Zikr(z.getZikr_id(), "Cloud", null, null, 1, 0, null)).getZikr_name());
    }

    @Test
    public void targetRenameAndDeleteOfAnotherZikrKeepTheMainScreensZikr() {
        Zikr active = add("Active", 3);
        add("Other", 1);
        // The main screen's zikr is "Active", but row 0 is "Other", the later insert, so every
        // action below hits "Other".
        MainActivity.currentZikr = active;
        ListZikrActivity a = start();
        Dialog d = itemMenu(a, R.string.set_target_title);
        ((TextInputLayout) d.findViewById(R.id.textTarget)).getEditText().setText("7");
        click(d, POSITIVE);
        assertEquals("Active", MainActivity.currentZikr.getZikr_name());
        d = itemMenu(a, R.string.change_zikr_title);
        ((TextInputLayout) d.findViewById(R.id.textTitle)).getEditText().setText("Renamed");
        click(d, POSITIVE);
        assertEquals("Renamed", text(a, 0, R.id.title));
        // After "Other" is renamed, main's zikr keeps both its id and its name.
        assertEquals(active.getZikr_id(), MainActivity.currentZikr.getZikr_id());
        assertEquals("Active", MainActivity.currentZikr.getZikr_name());
        row(a, 0).itemView.findViewById(R.id.deleteButton).performClick();
        idle();
        // Deleting "Other" leaves a single stored row, and main's zikr is untouched.
        click(latestDialog(), POSITIVE);
        assertEquals(1, repo().getAllZikr().size());
        assertEquals("Active", MainActivity.currentZikr.getZikr_name());
    }

    @Test
    public void syncOfflineStopsTheSpinnerAndRestoresOnceWhenConnected() {
        ListZikrActivity a = start();
        signIn(a);
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // Going offline before sync: the spinner must still be hidden, not left running while no
        // data can arrive.
        db.goOffline();
        menu(a, R.string.sync);
        assertNotEquals(View.VISIBLE, a.getProgressBar().getVisibility());
        toCloud("77", "From cloud");
        // Reconnecting triggers the pending restore once, which brings in the zikr with id 77.
        db.goOnline();
        idle();
        assertEquals("From cloud", repo().getZikr(77).getZikr_name());
        // a later change of connection starts no second restore
        toCloud("78", "Later");
        db.goOffline();
        db.goOnline();
        idle();
        assertNull(repo().getZikr(78));
        // the success snackbar times out here, so the snackbar manager shows the next test's own
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(a.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));
    }

    /** An account without a photo stores none; saving the user keeps its creation time. */
    @Test
    public void accountWithoutPhotoStoresNoneAndSavingTheUserKeepsItsCreationTime() {
        ListZikrActivity a = start();
        // A null photo URI gives an account with no photo.
        signIn(a, null);
        AppSettings prefs = new AppSettings(a);
        assertEquals("", prefs.getAccountPhoto());
        // Starting the screen a second time must not fill in a photo either.
        start();
        assertEquals("", prefs.getAccountPhoto());

        DatabaseReference user = FirebaseDatabase.getInstance().getReference().child("list_user").child(ACCOUNT);
        // A creation time already stored in the cloud must survive saveUser, which rewrites the
        // user record from the signed-in account.
        user.child("create_date").setValue("2024-01-01 00:00:00");
        new ZikrOnlineRepository(a).saveUser();
        idle();
        User saved = user.get().getResult().getValue(User.class);
        assertEquals("user@example.org", saved.getEmail());
        assertEquals("2024-01-01 00:00:00", saved.getCreate_date());
        assertNull(saved.getPhoto_url());
    }

    @Test
    public void failedOrEmptyTokenRefreshStillHidesTheProgress() {
        ListZikrActivity a = start();
        a.showProgress();
        // A failed token task still hides the progress, and the user stays signed out.
        new SignInSuccessListener(a, "id").onComplete(Tasks.forException(new Exception("offline")));
        assertNotEquals(View.VISIBLE, a.getProgressBar().getVisibility());
        assertTrue(a.loginMenuItem.isVisible());
        a.showProgress();
        // A successful task carrying a null result also hides the progress, and the screen shows
        // the signed-in menu.
        new SignInSuccessListener(a, "id").onComplete(Tasks.<GetTokenResult>forResult(null));
        assertNotEquals(View.VISIBLE, a.getProgressBar().getVisibility());
        assertTrue(a.logoutMenuItem.isVisible());
    }

    @Test
    public void filterIgnoresCaseMatchesInsideNamesAndDeleteWhileSearchingKeepsTheRest() throws Exception {
        add("Subhanallah", 1);
        add("Alhamdulillah", 5);
        add("Allahu akbar", 5);
        ListZikrActivity a = start();
        SearchView sv = search(a);
        // "LAH" matches all three names, because each contains "lah" once case is ignored.
        sv.setQuery("LAH", false);
        waitCount(a, 3);
        sv.setQuery("zzz", false);
        // A query that matches nothing leaves one item, the no-data placeholder row.
        waitCount(a, 1);
        assertEquals(a.getString(R.string.no_data), ((TextView) row(a, 0).itemView).getText().toString());
        sv.setQuery("subh", false);
        waitCount(a, 1);
        // Deleting the only visible row while a filter is active must remove just that zikr; the
        // other two stay stored in reverse insertion order.
        row(a, 0).itemView.findViewById(R.id.deleteButton).performClick();
        idle();
        click(latestDialog(), POSITIVE);
        List<String> left = new ArrayList<>();
        for (Zikr z : repo().getAllZikr()) left.add(z.getZikr_name());
        assertEquals(List.of("Allahu akbar", "Alhamdulillah"), left);
        sv.setQuery("", false);
        // Clearing the query shows the two remaining rows.
        waitCount(a, 2);
    }

    @Test
    public void backupAgainOverwritesTheCloudCopyInsteadOfAddingOne() throws Exception {
        Zikr z = add("Keep", 1);
        add("Other", 2);
        ListZikrActivity a = start();
        signIn(a);
        menu(a, R.string.backup);
        // The local row changes between the two backups, so the second upload must replace its
        // copy with count 40.
        z.setQty(40);
        repo().saveZikr(z);
        menu(a, R.string.backup);
        int n = 0;
        for (DataSnapshot c : cloud().getChildren()) {
            Zikr copy = c.getValue(Zikr.class);
            n++;
            if (z.getZikr_id().equals(copy.getZikr_id())) assertEquals(Integer.valueOf(40), copy.getQty());
            else assertEquals("Other", copy.getZikr_name());
        }
        // Two children, not four: a second backup overwrites the earlier copies instead of adding
        // new ones.
        assertEquals(2, n);
    }

    // ---- helpers ----

    static void idle() {
        // Runs every task already posted to the main looper, so clicks, dialogs and database
        // callbacks finish before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static android.content.SharedPreferences prefs() {
        // The same preference file and mode the app's settings are expected to read; the
        // date-format test writes its keys here.
        return app().getSharedPreferences("APP_SETTING", Context.MODE_PRIVATE);
    }

    static ZikrRepository repo() {
        // A new repository over the application context on each call; tests read through it what
        // the activity wrote through its own instance.
        return new ZikrRepository(app());
    }

    static Zikr add(String name, int qty) {
        // Id "0" makes the repository assign the id; target starts at 0, and the stored row is
        // returned with its real id.
        return repo().insertZikr(new Zikr("0", name, null, null, qty, 0, null));
    }

    static ListZikrActivity start() {
        // setup drives the activity through create, start and resume; the idle then completes the
        // list load it posts.
        ListZikrActivity a = Robolectric.buildActivity(ListZikrActivity.class).setup().get();
        idle();
        return a;
    }

    static RecyclerView.Adapter<?> adapter(ListZikrActivity a) {
        return a.getRecycler().getAdapter();
    }

    static SearchView search(ListZikrActivity a) {
        // The search box is the action view of the toolbar's search item, so the menu must already
        // be inflated, which setup ensures.
        return (SearchView) a.getToolbar().getMenu().findItem(R.id.action_search).getActionView();
    }

    static RecyclerView.ViewHolder row(ListZikrActivity a, int pos) {
        RecyclerView rv = a.getRecycler();
        // Measures and lays out the list at 720 by 1280 px, the 360 by 640 dp screen at xhdpi's
        // factor of two. Without a layout pass no holders are attached and the lookup returns
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static String text(ListZikrActivity a, int pos, int id) {
        return ((TextView) row(a, pos).itemView.findViewById(id)).getText().toString();
    }

    /** Filtering runs on the filter's own thread: wait for its result to be published. */
    static void waitCount(ListZikrActivity a, int n) throws Exception {
        // Tries up to 100 times, 20 ms apart, idling each time so the published result reaches the
        // adapter, then asserts the final count.
        for (int i = 0; i < 100 && adapter(a).getItemCount() != n; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(n, adapter(a).getItemCount());
    }

    static Dialog latestDialog() {
        // Asserts the latest dialog is open, so a step that opened nothing fails here rather than
        // later.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    /** Clicks the visible button of the given role in the app's dialog. */
    static void click(Dialog d, int... ids) {
        // Ids are tried in the order given; a null or hidden view is skipped, and only the first
        // visible one is clicked.
        for (int id : ids) {
            View b = d.findViewById(id);
            if (b != null && b.isShown()) {
                b.performClick();
                idle();
                return;
            }
        }
        fail("no visible button");
    }

    /** The row's "more" button, then the popup item: the dialog it opens. */
    static Dialog itemMenu(ListZikrActivity a, int title) {
        // Always acts on the row at position 0; the popup it opens is found by title, and the
        // dialog that item opens is returned.
        row(a, 0).itemView.findViewById(R.id.moreButton).performClick();
        idle();
        clickPopupItem(a.getString(title));
        return latestDialog();
    }

    /** The toolbar avatar, then the account popup's item. */
    static void menu(ListZikrActivity a, int title) {
        // The avatar sits inside the user menu item's action view; clicking it opens the account
        // popup.
        a.getUserMenuItem().getActionView().findViewById(R.id.image_profile).performClick();
        idle();
        clickPopupItem(a.getString(title));
        idle();
    }

    static void clickPopupItem(CharSequence title) {
        // The most recently shown popup window in the application is taken as the one just opened.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pw);
        ListView lv = findList(pw.getContentView());
        // The popup list is laid out so its child views exist. getChildAt(i) then matches adapter
        // position i only while every item fits and the first visible item is at position 0.
        lv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        lv.layout(0, 0, 600, 1200);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object item = lv.getAdapter().getItem(i);
            // Items are matched by their exact title, so the string resource must equal the menu
            // item's title.
            if (item instanceof MenuItem && title.equals(((MenuItem) item).getTitle())) {
                lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
                idle();
                return;
            }
        }
        fail("popup item not found: " + title);
    }

    static ListView findList(View v) {
        // Depth-first search of the view tree; the first ListView found is returned, or null when
        // there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Picks "sign in" and hands the launcher the result the account picker returns. */
    static void signIn(ListZikrActivity a) {
        // Supplies a real image file as the account photo, so the profile dialog has something to
        // load.
        signIn(a, Uri.fromFile(photoFile()));
    }

    static void signIn(ListZikrActivity a, Uri photo) {
        menu(a, R.string.sign_in);
        // The intent the sign-in started is taken so the fake result below is delivered to that
        // same request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        String payload = "{\"sub\":\"" + ACCOUNT + "\",\"email\":\"user@example.org\",\"name\":\"User Name\"}";
        // An unsigned token built as the base64url header and payload without padding, joined by
        // dots, with an empty signature after the last dot.
        String idToken = enc.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
        // The account's id, subject and scope use ACCOUNT, matching the payload's subject.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(ACCOUNT, idToken, "user@example.org", "User Name",
                null, null, photo, Long.MAX_VALUE / 1000, ACCOUNT, new HashSet<>());
        Intent data = new Intent();
        // The result carries the account and a success status under these extra keys, the way the
        // sign-in result is read back.
        data.putExtra("googleSignInAccount", account);
        data.putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }

    static File photoFile() {
        File f = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes an 8 by 8 PNG into the cache directory; any I/O failure becomes an unchecked
            // exception so callers need no throws clause.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    static DataSnapshot cloud() {
        com.google.android.gms.tasks.Task<DataSnapshot> t =
                FirebaseDatabase.getInstance().getReference().child("tasbih_list_zikr").child(ACCOUNT).get();
        // Idling lets the read complete before getResult, which throws on a task that has not
        // finished.
        idle();
        return t.getResult();
    }

    static void toCloud(String id, String name) {
        // push adds a child under a new generated key, so the node's key differs from the zikr's
        // own id inside the value.
        FirebaseDatabase.getInstance().getReference().child("tasbih_list_zikr").child(ACCOUNT).push()
                .setValue(new Zikr(id, name, "2024-01-02 03:04:05", "2024-01-02 03:04:05", 9, 0, null));
    }

    static List<String> cloudNames() {
        List<String> out = new ArrayList<>();
        // Children come back in key order, and each is read as a Zikr to collect only its name.
        for (DataSnapshot c : cloud().getChildren()) out.add(c.getValue(Zikr.class).getZikr_name());
        return out;
    }
}
