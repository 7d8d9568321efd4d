package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds one snackbar and calls b(3) on the same instance on every click.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
   public final Snackbar snackbar;

   @Override
   public final void onClick(View view) {
      snackbar.b(3);
   }

   public SnackbarDismissListener(Snackbar snackbar) {
      super();
      this.snackbar = snackbar;
   }
}
