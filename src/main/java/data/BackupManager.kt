package data

import android.content.Context
import app.sync.listener.SyncListener
import app.sync.listener.ValueListener
import app.sync.listener.ZikrOnlineRepository
import app.sync.listener.ZikrRepository

/**
 * Moves the signed-in account's zikr between the local database and the cloud copy under
 * tasbih_list_zikr/<account id>.
 */
class BackupManager(context: Context) {

    private val local = ZikrRepository(context)
    private val online = ZikrOnlineRepository(context)

    /**
     * Reads the cloud copy; once the read succeeds, SyncListener inserts every entry locally and
     * then calls onDone. A failed read goes to onError.
     */
    fun getFromCloud(onDone: () -> Unit, onError: (Exception) -> Unit) {
        // The listener is registered only after the one-shot read succeeds, so a failed read
        // reaches onError and never SyncListener.
        online.query.get()
            .addOnSuccessListener { online.query.addValueEventListener(SyncListener(online, onDone)) }
            .addOnFailureListener(ValueListener(onError))
    }

    /**
     * Writes every local zikr to the cloud, each over its entry with the same zikr_id or as a new
     * one, then calls onDone.
     */
    fun backup(onDone: () -> Unit) {
        // An empty local list writes nothing and still calls onDone.
        for (zikr in local.getAllZikr()) {
            online.updateZikrOnline(zikr.zikr_id, zikr)
        }
        onDone()
    }
}
