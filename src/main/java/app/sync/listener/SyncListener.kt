/*
 * Copies each child of a database snapshot into the local store as a Zikr, then runs the callback
 * and detaches from the owner's query. Cancellation only logs, so the callback is not run in that
 * case.
 */
package app.sync.listener

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.elmera.tasbihdigital.model.Zikr

class SyncListener(private val owner: ZikrOnlineRepository, private val callback: () -> Unit): ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {
        Log.w(owner.logTag, "loadPost:onCancelled", databaseError.toException())
        Log.d(owner.logTag, "Sync data error: ${databaseError.message}")
    }

    override fun onDataChange(snapshot: DataSnapshot) {
        for (i in snapshot.children) {
            try {
                val zikrData: Zikr = i.getValue(Zikr::class.java) as Zikr

                ZikrRepository(owner.context).insertZikr(zikrData)
                Log.w(owner.logTag, "dataChanged${zikrData}")
            } catch (e: Exception) {
                // A child that throws while converting or inserting is skipped, so the remaining
                // children are still stored.
                continue
            }
        }
        callback.invoke()
        // Detach after the first data change has been applied
        owner.query.removeEventListener(this)
    }
}
