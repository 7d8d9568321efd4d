package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.elmera.tasbihdigital.MainActivity;

import app.ui.AppSettings;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import vibration.ToggleStore;

import org.joda.time.DateTime;

public final class UpdateCheckListener implements OnSuccessListener {
   public final MainActivity activity;

   @Override
   public final void onSuccess(Object result) {
      AppUpdateInfo info = (AppUpdateInfo) result;
      // Only an available update starts an update flow; any other value is logged as no update.
      if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
         Log.d(activity.logTag, "Update available");
         AppSettings settings = activity.getPrefs();
         // Remember when to check again: six hours from now.
         long millis = DateTime.now().plusHours(6).getMillis();
         ToggleStore prefs = settings.prefs;
         if (prefs != null) {
            prefs.putLong(settings.lastCheckUpdateKey, millis);
         }
         // The flag stays true while a flow may be open; the return in try skips the reset at the
         // end.
         MainActivity.adDialogShowing = true;

         try {
            // Prefer a flexible update, fall back to an immediate one.
            Integer updateType;
            if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
               updateType = AppUpdateType.FLEXIBLE;
            } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
               updateType = AppUpdateType.IMMEDIATE;
            } else {
               updateType = null;
            }

            if (updateType != null && updateType.intValue() == AppUpdateType.FLEXIBLE) {
               // The state listener is registered before the flow starts, and only for a flexible update.
               activity.getAppUpdateManager().registerListener((InstallStateUpdatedListener) activity.themeHelper$delegate.getValue());
            }

            if (updateType != null) {
               activity.getAppUpdateManager().startUpdateFlowForResult(info, updateType, activity, activity.requestCode);
               // With neither type offered no flow opens, and the flag is reset below.
               return;
            }
         } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
         }
      } else {
         Log.d(activity.logTag, "No Update available");
      }

      MainActivity.adDialogShowing = false;
   }

   public UpdateCheckListener(MainActivity activity) {
      super();
      this.activity = activity;
   }
}
