package app.listeners;

import status.Status;
import status.StatusListener;

/**
 * Stateless, so the shared INSTANCE can be used wherever a do-nothing listener is needed.
 */
public final class NoOpCallback implements StatusListener {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   @Override
   public final void onStateUpdate(Status status) {
      // The status is intentionally ignored.
   }
}
