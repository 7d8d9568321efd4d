/*
 * Opens the settings screen from the main screen with a shared-element transition, using the
 * clicked view as the shared element.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;

import app.ui.ActivityTransitions;

public final class SettingsTransitionClickListener implements View.OnClickListener {
   public final MainActivity activity;

   public final Intent settingIntent;

   public SettingsTransitionClickListener(MainActivity activity, Intent settingIntent) {
      super();
       this.activity = activity;
      this.settingIntent = settingIntent;
   }

   @Override
   public final void onClick(View it) {
      // A fresh ActivityTransitions is built on each click, so no state carries over between
      // clicks.
      ActivityTransitions transitions = new ActivityTransitions(activity);
      // The name must be set before startActivityWithTransition, which is called next on the same
      // object.
      transitions.transitionName = "shared_element_container";
      transitions.startActivityWithTransition(it, settingIntent);
   }
}
