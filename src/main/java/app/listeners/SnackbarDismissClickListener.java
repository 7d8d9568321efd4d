/*
 * Click handler bound to one Snackbar at construction; it dismisses that Snackbar whenever the
 * view is clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissClickListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissClickListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        Snackbar snackbar = this.snackbar;
        snackbar.dismiss();
    }
}
