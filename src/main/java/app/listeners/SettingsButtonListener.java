/*
 * Click handler on the main screen that opens SettingActivity through ActivityTransitions, using
 * the shared-element name shared_element_container. After the start request, it asks MainActivity
 * to save the current zikr and cancel any pending long press, the same steps the list button's
 * handler takes.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;
import com.elmera.tasbihdigital.SettingActivity;

import app.ui.ActivityTransitions;

public final class SettingsButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intent intent = new Intent(mainActivity, SettingActivity.class);
        ActivityTransitions activityTransitions = new ActivityTransitions(mainActivity);
        activityTransitions.transitionName = "shared_element_container";
        activityTransitions.startActivityWithTransition(view, intent);
        mainActivity.saveCurrentZikr();
        mainActivity.cancelLongPress();
    }

    public SettingsButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
