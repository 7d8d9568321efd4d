/*
 * Shows the warning state of a StatusDialog. The frame is made visible first and then given the
 * shared fade-in animation.
 */
package app.dialog;

import android.view.View;

public final class ShowMessageRunnable implements Runnable {
    public final StatusDialog owner;

    public ShowMessageRunnable(StatusDialog owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StatusDialog statusDialog = this.owner;
        statusDialog.getWarningFrame().setVisibility(View.VISIBLE);
        // Starting the animation after setting visibility makes the fade run on a view that can be
        // seen.
        statusDialog.getWarningFrame().startAnimation(statusDialog.getFadeInAnimation());
    }
}
