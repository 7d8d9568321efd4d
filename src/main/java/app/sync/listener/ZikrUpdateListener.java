/*
 * Handles the result of looking up a zikr's remote entries by zikr_id. With no match, it stores
 * the zikr under a new push key; otherwise it overwrites each matching entry with the same data.
 * Every write goes through the owning repository's zikrRef, so it lands in that account's subtree.
 */
package app.sync.listener;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import com.elmera.tasbihdigital.model.Zikr;

import kotlin.jvm.internal.Intrinsics;

public final class ZikrUpdateListener implements OnSuccessListener {
	public final ZikrOnlineRepository owner;

	public final Zikr zikr;

	public ZikrUpdateListener(ZikrOnlineRepository owner, Zikr zikr) {
		this.owner = owner;
		this.zikr = zikr;
	}

	@Override
	public final void onSuccess(Object t) {
		ZikrOnlineRepository repository = this.owner;
		Zikr zikrData = this.zikr;
		DataSnapshot snapshot = (DataSnapshot) t;
		Intrinsics.checkNotNullParameter(repository, "this$0");
		Intrinsics.checkNotNullParameter(zikrData, "$zikr");
		Log.d(repository.logTag, "Update it: " + snapshot);

		// A query with no matches gives a snapshot whose value is null.
		if (snapshot.getValue() == null) {
			// Nothing stored yet: save under a new push key
			DatabaseReference ref = repository.zikrRef.push();

			// push() only makes a unique key on the client; no data is written until setValue.
			String id = ref.getKey();
			Intrinsics.checkNotNull(id);

			repository.zikrRef.child(id).setValue(zikrData);
		} else {
			// Overwrite every matching entry
			for (DataSnapshot child : snapshot.getChildren()) {
				String key = child.getKey();
				Intrinsics.checkNotNull(key);
				repository.zikrRef.child(key).setValue(zikrData);
			}
		}
	}


}
