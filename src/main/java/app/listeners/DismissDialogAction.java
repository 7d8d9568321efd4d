package app.listeners;

import common.UnitValue;
import functions.ActionFunction;
import lambdas.LazyValue;

/**
 * Stateless dialog action that only dismisses the dialog, so one shared instance is enough.
 */
public final class DismissDialogAction extends LazyValue implements ActionFunction<androidx.appcompat.app.b_2, UnitValue> {
    public static final DismissDialogAction instance = new DismissDialogAction();

    @Override
    public final void invoke(Object obj) {
        ((androidx.appcompat.app.b_2) obj).dismiss();
    }
}
