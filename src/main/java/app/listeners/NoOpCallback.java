/*
 * Shared, stateless install-state listener whose callback ignores every update it receives; one
 * instance, INSTANCE, serves all callers.
 */
package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class NoOpCallback implements InstallStateUpdatedListener {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   @Override
   public final void onStateUpdate(InstallState status) {
      // The status is intentionally ignored.
   }
}
