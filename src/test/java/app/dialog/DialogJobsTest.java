/*
 * Drives the shared dialogs through their real views under Robolectric. Each test opens a dialog
 * and lets the main looper run so that posted shows, clicks and dismissals take effect. It then
 * reads visibility and text by view id. The reset-dialog test works through the main screen and
 * checks the static counter. The others build dialogs on a bare host activity.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.MainState;
import com.elmera.tasbihdigital.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The dialogs all screens use: AppleDialogBuilder and the two status dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogJobsTest {

    /**
     * Tests read and write static fields such as MainActivity.counter, which outlive a single test
     * in the same JVM, so they are cleared before each test.
     */
    @Before
    public void resetStatics() {
        MainState.reset();
    }

    private static void idle(long millis) {
        // Runs the main-looper tasks that fall due within the given time on the fake clock.
        // idle(0) runs only tasks already due, such as work a click has posted.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static Activity host() {
        // A plain AppCompatActivity gives the builders a themed window without the main screen's
        // own start-up work.
        return Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    private static boolean shown(Dialog dialog, int id) {
        // Dialog.findViewById returns null for an id not in the layout, so a missing id fails the
        // test with a NullPointerException rather than an assertion.
        return dialog.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Dialog dialog, int id) {
        // The id must belong to a TextView or subclass, or the cast throws.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the main screen's reset dialog and checks which button row it shows. */
    private static Dialog openReset(MainActivity main, int row) {
        main.findViewById(R.id.buttonReset).performClick();
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // For row 2 exactly the two-button wrapper is visible, and for row 3 exactly the
        // three-button wrapper; the single-button wrapper is never visible on this dialog.
        assertEquals(row == 3, shown(dialog, R.id.buttonThreeWrapper));
        assertEquals(row == 2, shown(dialog, R.id.buttonTwoWrapper));
        assertFalse(shown(dialog, R.id.buttonSingleWrapper));
        return dialog;
    }

    @Test
    public void resetDialogShowsTitleMessageAndTwoOrThreeButtonsEachRunningItsAction() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's delayed start-up work run before its buttons are used.
        idle(3000);
        // Setting the static count directly lets each button's effect be read as a number: Cancel
        // keeps 7, Reset gives 0.
        MainActivity.counter = 7;

        Dialog dialog = openReset(main, 2);
        assertEquals(main.getString(R.string.main_reset_title), text(dialog, R.id.title));
        assertTrue(shown(dialog, R.id.title));
        assertEquals(main.getString(R.string.main_reset_ask), text(dialog, R.id.message));
        assertEquals(main.getString(R.string.main_reset), text(dialog, R.id.buttonPositiveTwo));
        assertEquals(main.getString(R.string.cancel), text(dialog, R.id.buttonNegativeTwo));
        dialog.findViewById(R.id.buttonNegativeTwo).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(7, MainActivity.counter);
        dialog = openReset(main, 2);
        dialog.findViewById(R.id.buttonPositiveTwo).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(0, MainActivity.counter);

        // with a target the third button goes back to the target
        main.getSharedPreferences("APP_SETTING", 0).edit().putInt("APP_TARGETVALUE", 5).commit();
        // The target is written with commit() and then reread, so the next reset dialog has the
        // third row. With target 5, the neutral button sets the count from 0 to 5; Cancel keeps 5;
        // the positive button sets 0.
        main.refreshTarget();
        dialog = openReset(main, 3);
        assertEquals(main.getString(R.string.main_back_to_target), text(dialog, R.id.buttonNeutralThree));
        dialog.findViewById(R.id.buttonNeutralThree).performClick();
        idle(0);
        assertEquals(5, MainActivity.counter);
        dialog = openReset(main, 3);
        dialog.findViewById(R.id.buttonNegativeThree).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertEquals(5, MainActivity.counter);
        dialog = openReset(main, 3);
        dialog.findViewById(R.id.buttonPositiveThree).performClick();
        idle(0);
        assertEquals(0, MainActivity.counter);
    }

    @Test
    public void customViewWithOneButtonShowsTheViewWithoutTitleAndRunsTheButton() {
        Activity activity = host();
        // One-element arrays serve as holders that the lambdas can write, since captured locals
        // must be effectively final.
        TextView content = new TextView(activity);
        DialogInterface[] clicked = new DialogInterface[1];
        boolean[] dismissed = new boolean[1];
        AppleDialogBuilder builder = new AppleDialogBuilder(activity);
        builder.setCustomView(content);
        // The click listener receives the AlertDialog itself, which assertSame checks after the
        // click.
        builder.setPositiveButton(R.string.ok, (d, which) -> clicked[0] = d);
        builder.setOnDismissListener(d -> dismissed[0] = true);
        AlertDialog dialog = builder.show();
        idle(0);
        assertTrue(content.isShown());
        // No title was set, so the title view is hidden, and one positive button selects the
        // single-button row.
        assertFalse(shown(dialog, R.id.title));
        assertTrue(shown(dialog, R.id.buttonSingleWrapper));
        assertFalse(shown(dialog, R.id.buttonTwoWrapper));
        assertFalse(shown(dialog, R.id.buttonThreeWrapper));
        assertEquals(activity.getString(R.string.ok), text(dialog, R.id.buttonPositiveSingle));
        dialog.findViewById(R.id.buttonPositiveSingle).performClick();
        assertSame(dialog, clicked[0]);
        // the dismiss listener set before show() runs when the dialog closes
        dialog.dismiss();
        idle(0);
        assertTrue(dismissed[0]);
    }

    /** StatusAlertDialog (the purchase screen's): loading, success with the tick, error. */
    @Test
    public void statusAlertDialogShowsLoadingSuccessTickAndErrorFrames() {
        Activity activity = host();
        // PROGRESS shows the circular progress view and keeps the success frame hidden.
        StatusAlertDialog loading = new StatusAlertDialog(activity, DialogType.PROGRESS);
        loading.setTitleText("Wait");
        loading.setContentText("Almost");
        AlertDialog dialog = loading.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Almost", text(dialog, R.id.dialog_loading_content));
        // Setting null content after the dialog is shown updates the live view, where it reads as
        // the empty string.
        loading.setContentText(null);
        assertEquals("", text(dialog, R.id.dialog_loading_content));
        assertTrue(shown(dialog, R.id.progress_circular));
        assertFalse(shown(dialog, R.id.success_frame));
        assertEquals("Wait", text(dialog, R.id.dialog_loading_title));
        dialog.dismiss();

        dialog = new StatusAlertDialog(activity, DialogType.SUCCESS).showDialog();
        assertTrue(shown(dialog, R.id.success_frame));
        assertFalse(shown(dialog, R.id.progress_circular));
        // A non-null animation on the tick shows that the success face starts its animation when
        // the dialog is shown.
        assertNotNull(dialog.findViewById(R.id.success_tick).getAnimation());
        dialog.dismiss();

        dialog = new StatusAlertDialog(activity, DialogType.ERROR).showDialog();
        assertTrue(shown(dialog, R.id.error_frame));
        assertFalse(shown(dialog, R.id.success_frame));
        assertNotNull(dialog.findViewById(R.id.error_x).getAnimation());
    }

    /** StatusDialog: 4 loading, 1 success with the tick, 2 error; a state change swaps the frame. */
    @Test
    public void statusDialogShowsLoadingSuccessTickAndErrorFrames() {
        Activity activity = host();
        // State 4 is the loading face; setDisplayState later changes the face of this same shown
        // dialog.
        StatusDialog status = new StatusDialog(activity, 4);
        status.setTitleText("Wait");
        status.setPositiveButton("OK", null);
        AlertDialog dialog = status.show();
        // 100 ms of idling lets the show and any posted layout or animation start run.
        idle(100);
        assertTrue(dialog.isShowing());
        assertTrue(shown(dialog, R.id.progress_circular));
        // a positive button shows the single-button row; back does not close the loading face
        assertTrue(shown(dialog, R.id.buttonSingleWrapper));
        assertFalse(shown(dialog, R.id.buttonTwoWrapper));
        dialog.onBackPressed();
        idle(0);
        assertTrue(dialog.isShowing());
        assertEquals("Wait", text(dialog, R.id.title));

        status.setDisplayState(1);
        idle(100);
        assertTrue(shown(dialog, R.id.success_frame));
        assertFalse(shown(dialog, R.id.progress_circular));
        // isShown is true only when the view and all its ancestors are visible and attached, so
        // the tick is really on screen.
        assertTrue(status.getSuccessTick().isShown());

        status.setDisplayState(2);
        idle(100);
        assertTrue(shown(dialog, R.id.error_frame));
        assertFalse(shown(dialog, R.id.success_frame));
        assertTrue(status.getErrorX().isShown());
    }
}
