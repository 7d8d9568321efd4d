package com.elmera.tasbihdigital

import androidx.appcompat.app.b_2

import com.elmera.tasbihdigital.model.Zikr

import adapter.ZikrAdapter

import database.ZikrRepository

import common.NoResult

import base.LazyValue

import functions.Action

class ZikrRemover(
    val activity: ListZikrActivity,
    val store: ZikrRepository,
    val zikr: Zikr
) : LazyValue(),
    Action<b_2, NoResult> {

    /**
     * Removes the zikr from the adapter, the activity list and the repository, then clears
     * MainActivity.currentZikr.
     */
    override fun accept(dialog: b_2) {
        try {
            val z = activity.zikrList.find { it.zikr_id!! == zikr.zikr_id }
            if (z != null) {
                val adapter = activity.getRecycler().adapter
                if (adapter != null) {
                    // The position is read from zikrList before the zikr is removed from it, so it
                    // still points at the right row.
                    adapter.s.d(activity.zikrList.indexOf(z))
                }
                if ((activity.getRecycler().adapter as ZikrAdapter).items.size > 0) {
                    (activity.getRecycler().adapter as ZikrAdapter).items.removeAt(
                        (activity.getRecycler().adapter as ZikrAdapter).items.indexOf(z)
                    )
                }
                activity.zikrList.remove(z)
                store.delete(zikr)
                MainActivity.currentZikr = null
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }
}
