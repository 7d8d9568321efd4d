/*
 * Runs one of two jobs chosen by kind. Kind 0 starts the error animation on a StatusDialog. Any
 * other kind asks the activity's app update manager for update info. It then attaches success and
 * failure listeners, which run on the main thread through TaskExecutors.MAIN_THREAD.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import app.listeners.SignInResultCallback;
import app.listeners.UpdateCheckListener;

import com.elmera.tasbihdigital.MainActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.util.concurrent.Executor;

public final class DialogTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DialogTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // target must match kind; the wrong type throws ClassCastException when the
                // runnable runs.
                StatusDialog statusDialog = (StatusDialog) this.target;
                // The frame is made visible before its animation starts, so the animation plays on
                // a visible view. The error mark fades in at the same time.
                statusDialog.getErrorFrame().setVisibility(View.VISIBLE);
                statusDialog.getErrorFrame().startAnimation(statusDialog.getErrorFrameAnimation());
                statusDialog.getErrorX().startAnimation(statusDialog.getFadeInAnimation());
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.target;
                try {
                    // Listeners are added after the request is made. A Task still calls listeners
                    // that are added after it has completed.
                    Task appUpdateInfoTask = activity.getAppUpdateManager().getAppUpdateInfo();
                    Log.d(activity.logTag, "Checking for new updates");
                    UpdateCheckListener updateListener = new UpdateCheckListener(activity);
                    Executor executor = TaskExecutors.MAIN_THREAD;
                    appUpdateInfoTask.addOnSuccessListener(executor, updateListener);
                    appUpdateInfoTask.addOnFailureListener(executor, new SignInResultCallback(activity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
