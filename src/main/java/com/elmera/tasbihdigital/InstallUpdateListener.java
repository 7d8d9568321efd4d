/*
 * Receives Play Core install-state changes for in-app updates and reflects them in the owning
 * MainActivity. A static MainActivity flag tracks an active download, and a finished download
 * shows a snackbar. Installation ends the listener's registration with the activity's
 * AppUpdateManager. Each callback is handled on its own, and no state is kept beyond the activity
 * reference.
 */
package com.elmera.tasbihdigital;

import android.content.Context;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.dialog.CompositeClickListener;
import app.ui.FeedbackMessenger;

public final class InstallUpdateListener implements InstallStateUpdatedListener {

    /**
     * Supplies the context for the strings and the snackbar, the log tag and the update manager.
     */
    public final MainActivity activity;

    public InstallUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // Downloading sets adDialogShowing. Downloaded and canceled clear it, and downloaded also
        // offers a restart through a snackbar. States with no branch are only logged.
        if (installState.installStatus() == InstallStatus.DOWNLOADING) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
            MainActivity.adDialogShowing = true;
        } else if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Context context = this.activity;
            FeedbackMessenger messenger = new FeedbackMessenger(context);
            String msg = context.getString(R.string.updated_successfully);
            // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action
            // is taken.
            Snackbar snackbar = messenger.createSnackbar(msg, 4, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(context.getString(R.string.restart), new CompositeClickListener(snackbar, context, 1));
            snackbar.show();
            MainActivity.adDialogShowing = false;
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            // Installed: this listener unregisters itself from the update manager.
            this.activity.getAppUpdateManager().unregisterListener(this);
        } else if (installState.installStatus() == InstallStatus.CANCELED) {
            MainActivity.adDialogShowing = false;
        } else {
            // Other statuses, such as pending or failed, are logged with the activity's tag.
            Log.d(this.activity.logTag, "InstallStateUpdatedListener: state:" + installState.installStatus());
        }

    }
}
