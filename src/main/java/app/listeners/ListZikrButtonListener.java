/*
 * Click handler on the main screen that opens ListZikrActivity through ActivityTransitions, using
 * the shared-element name shared_element_container. After the start request, it has MainActivity
 * save the current zikr and cancel any pending long press.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.ListZikrActivity;
import com.elmera.tasbihdigital.MainActivity;

import app.ui.ActivityTransitions;

public final class ListZikrButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intent intent = new Intent(mainActivity, ListZikrActivity.class);
        ActivityTransitions activityTransitions = new ActivityTransitions(mainActivity);
        activityTransitions.transitionName = "shared_element_container";
        activityTransitions.startActivityWithTransition(view, intent);
        mainActivity.saveCurrentZikr();
        mainActivity.cancelLongPress();
    }

    public ListZikrButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
