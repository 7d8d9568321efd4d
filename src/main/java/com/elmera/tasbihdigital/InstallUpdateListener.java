package com.elmera.tasbihdigital;

import android.content.Context;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;

import app.dialog.CompositeClickListener;
import app.ui.FeedbackMessenger;

/**
 * Reacts to install-state updates by setting MainActivity.adDialogShowing and showing feedback.
 */
public final class InstallUpdateListener implements p6.b_2 {

    public final MainActivity activity;

    public InstallUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        InstallState installState = (InstallState) o;
        // Code 2 sets adDialogShowing. Codes 11 and 6 clear it, and 11 also offers a restart
        // through a snackbar. Codes with no branch are only logged.
        if (installState.c() == 2) {
            installState.a();
            installState.e();
            MainActivity.adDialogShowing = true;
        } else if (installState.c() == 11) {
            Context context = this.activity;
            FeedbackMessenger messenger = new FeedbackMessenger(context);
            String msg = context.getString(R.string.updated_successfully);
            Snackbar snackbar = messenger.createSnackbar(msg, 4, -2);
            snackbar.l(context.getString(R.string.restart), new CompositeClickListener(snackbar, context, 1));
            snackbar.m();
            MainActivity.adDialogShowing = false;
        } else if (installState.c() == 4) {
            // This listener itself is passed to e on the review manager.
            this.activity.getReviewManager().e(this);
        } else if (installState.c() == 6) {
            MainActivity.adDialogShowing = false;
        } else {
            Log.d(this.activity.logTag, "InstallStateUpdatedListener: state:" + installState.c());
        }

    }
}
