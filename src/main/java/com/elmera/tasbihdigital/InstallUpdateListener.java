package com.elmera.tasbihdigital;

import android.content.Context;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.dialog.CompositeClickListener;
import app.ui.FeedbackMessenger;

/**
 * Reacts to install-state updates by setting MainActivity.adDialogShowing and showing feedback.
 */
public final class InstallUpdateListener implements InstallStateUpdatedListener {

    public final MainActivity activity;

    public InstallUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState installState) {
        // Code 2 sets adDialogShowing. Codes 11 and 6 clear it, and 11 also offers a restart
        // through a snackbar. Codes with no branch are only logged.
        if (installState.installStatus() == 2) {
            installState.bytesDownloaded();
            installState.totalBytesToDownload();
            MainActivity.adDialogShowing = true;
        } else if (installState.installStatus() == 11) {
            Context context = this.activity;
            FeedbackMessenger messenger = new FeedbackMessenger(context);
            String msg = context.getString(R.string.updated_successfully);
            Snackbar snackbar = messenger.createSnackbar(msg, 4, -2);
            snackbar.setAction(context.getString(R.string.restart), new CompositeClickListener(snackbar, context, 1));
            snackbar.show();
            MainActivity.adDialogShowing = false;
        } else if (installState.installStatus() == 4) {
            // Installed: this listener unregisters itself from the update manager.
            this.activity.getAppUpdateManager().unregisterListener(this);
        } else if (installState.installStatus() == 6) {
            MainActivity.adDialogShowing = false;
        } else {
            Log.d(this.activity.logTag, "InstallStateUpdatedListener: state:" + installState.installStatus());
        }

    }
}
