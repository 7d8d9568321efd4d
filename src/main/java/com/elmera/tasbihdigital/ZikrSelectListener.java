/*
 * Dialog action for picking a zikr. It dismisses the dialog, stores the chosen Zikr in the static
 * MainActivity.currentZikr, and then triggers the list activity's back navigation, so the
 * selection is set before the activity leaves.
 */
package com.elmera.tasbihdigital;

import com.elmera.tasbihdigital.model.Zikr;

import kotlin.Unit;

public final class ZikrSelectListener extends lambdas.LazyValue implements functions.DialogAction<androidx.appcompat.app.AlertDialog, Unit> {

    public final Zikr zikr;
    public final ListZikrActivity activity;

    public ZikrSelectListener(Zikr zikr, ListZikrActivity activity) {
        this.zikr = zikr;
        this.activity = activity;
    }

    @Override
    public final void invoke(Object dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).dismiss();
        MainActivity.currentZikr = this.zikr;
        this.activity.onBackPressed();
    }
}
