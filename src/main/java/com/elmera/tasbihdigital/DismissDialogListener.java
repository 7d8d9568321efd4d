/*
 * Shared stateless action whose invoke casts its argument to an AlertDialog and dismisses it. Any
 * other type throws ClassCastException.
 */
package com.elmera.tasbihdigital;

import kotlin.Unit;

public final class DismissDialogListener extends lambdas.LazyValue implements functions.DialogAction<androidx.appcompat.app.AlertDialog, Unit> {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void invoke(Object dialog) {
        ((androidx.appcompat.app.AlertDialog) dialog).dismiss();
    }
}
