package com.elmera.tasbihdigital;

import com.elmera.tasbihdigital.model.Zikr;

import o8.e_2;

/**
 * Dialog callback that confirms a zikr choice and returns from the list screen.
 */
public final class ZikrSelectListener extends u8.b_2 implements t8.b_2<androidx.appcompat.app.b_2, e_2> {

    public final Zikr zikr;
    public final ListZikrActivity activity;

    public ZikrSelectListener(Zikr zikr, ListZikrActivity activity) {
        this.zikr = zikr;
        this.activity = activity;
    }

    @Override
    public final void d(Object dialog) {
        ((androidx.appcompat.app.b_2) dialog).dismiss();
        // The chosen zikr is stored before going back, so the selection is in place when the list
        // activity closes.
        MainActivity.currentZikr = this.zikr;
        this.activity.onBackPressed();
    }
}
