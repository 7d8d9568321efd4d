package app.listeners;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Holds one snackbar and dismisses the same instance on every click.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
   public final Snackbar snackbar;

   @Override
   public final void onClick(View view) {
      snackbar.dismiss();
   }

   public SnackbarDismissListener(Snackbar snackbar) {
      super();
      this.snackbar = snackbar;
   }
}
