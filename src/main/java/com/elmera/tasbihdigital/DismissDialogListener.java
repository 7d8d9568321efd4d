package com.elmera.tasbihdigital;

import o8.e_2;

public final class DismissDialogListener extends u8.b_2 implements t8.b_2<androidx.appcompat.app.b_2, e_2> {

    /**
     * The listener holds no state, so this one instance serves every dialog.
     */
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void d(Object dialog) {
        ((androidx.appcompat.app.b_2) dialog).dismiss();
    }
}
