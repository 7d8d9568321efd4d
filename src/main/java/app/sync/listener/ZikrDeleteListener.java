/*
 * Logs, under the owning repository's log tag, that a remote delete lookup task has finished.
 */
package app.sync.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

public final class ZikrDeleteListener implements OnCompleteListener {
	public final ZikrOnlineRepository owner;

	public ZikrDeleteListener(ZikrOnlineRepository owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(Task task) {
		ZikrOnlineRepository repository = this.owner;
		Intrinsics.checkNotNullParameter(repository, "this$0");
		Intrinsics.checkNotNullParameter(task, "it");
		// Runs on both success and failure, so this message does not show that any entry was
		// removed.
		Log.d(repository.logTag, "Delete complete");
	}


}
