/*
 * Runs as a dialog action that deletes one zikr, matched by zikr_id, from the screen list, the
 * adapter's filtered list and the repository. The adapter is notified with the zikr's index in
 * zikrList before the removal, while that index is still valid. The dialog is dismissed whether or
 * not a match was found.
 */
package com.elmera.tasbihdigital

import androidx.appcompat.app.AlertDialog

import com.elmera.tasbihdigital.model.Zikr

import app.garvavan.ui.ZikrAdapter

import app.sync.listener.ZikrRepository

import lambdas.LazyValue

import functions.DialogAction

class ZikrRemover(
    val activity: ListZikrActivity,
    val store: ZikrRepository,
    val zikr: Zikr
) : LazyValue(),
    DialogAction<AlertDialog, Unit> {

    /**
     * Removes the zikr from the adapter, the activity list and the repository, then clears
     * MainActivity.currentZikr when it is the zikr removed.
     */
    override fun invoke(dialog: Any?) {
        try {
            // Matches by id, not by identity, so a copy of the zikr still finds the list entry.
            val z = activity.zikrList.find { it.zikr_id!! == zikr.zikr_id }
            if (z != null) {
                val adapter = activity.recycler.adapter
                if (adapter != null) {
                    adapter.notifyItemRemoved(activity.zikrList.indexOf(z))
                }
                // The filtered list is changed only when it holds items.
                if ((activity.recycler.adapter as ZikrAdapter).filteredZikrs.size > 0) {
                    (activity.recycler.adapter as ZikrAdapter).filteredZikrs.removeAt(
                        (activity.recycler.adapter as ZikrAdapter).filteredZikrs.indexOf(z)
                    )
                }
                activity.zikrList.remove(z)
                store.deleteZikr(zikr)
                // Clears the shared current zikr only when it is the one deleted.
                if (MainActivity.currentZikr?.zikr_id == zikr.zikr_id) MainActivity.currentZikr = null
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        (dialog as AlertDialog).dismiss()
    }
}
