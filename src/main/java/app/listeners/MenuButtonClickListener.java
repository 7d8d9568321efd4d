/*
 * Opens the main screen's menu dialog. It first saves the current zikr and cancels any long press,
 * then builds and shows the dialog and stores it on the activity. Last, it attaches a listener
 * that refreshes ad visibility when the menu closes.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmera.tasbihdigital.MainActivity;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;

        mainActivity.saveCurrentZikr();
        mainActivity.cancelLongPress();

        AlertDialog menuDialog = mainActivity.createMenuBuilder().create();
        mainActivity.menuDialog = menuDialog;
        menuDialog.show();

        Dialog dialog = mainActivity.menuDialog;
        // Attached after show(), but it still fires on any later dismissal of the stored
        // menuDialog, including the dismissal done by the share action.
        dialog.setOnDismissListener(new MainPanelDismissListener(mainActivity));
    }
}
