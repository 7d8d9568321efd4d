/*
 * Click listener with two behaviors chosen by kind. Kind 0 hands an AppleDialogBuilder's dialog,
 * read at click time, to a DialogAction. Any other kind starts the activity described by a stored
 * Intent from a MainActivity through ActivityTransitions, passing the clicked view along with the
 * intent.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import com.elmera.tasbihdigital.MainActivity;

import functions.DialogAction;
import kotlin.jvm.internal.Intrinsics;
import app.ui.ActivityTransitions;

public final class ShareClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                DialogAction action = (DialogAction) this.first;
                AppleDialogBuilder host = (AppleDialogBuilder) this.second;
                Intrinsics.checkNotNullParameter(action, "$onClick");
                Intrinsics.checkNotNullParameter(host, "this$0");
                androidx.appcompat.app.AlertDialog dialog = host.dialog;
                // An unset dialog throws Kotlin's uninitialized-property exception before the
                // action runs.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                action.invoke(dialog);
            }
            default -> {
                MainActivity activity = (MainActivity) this.first;
                Intent listIntent = (Intent) this.second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(listIntent, "$listIntent");
                ActivityTransitions transitions = new ActivityTransitions(activity);
                // The transition name is assigned before the start call, which receives the
                // clicked view; that view is null-checked first.
                transitions.transitionName = "shared_element_container";
                Intrinsics.checkNotNullExpressionValue(view, "it");
                transitions.startActivityWithTransition(view, listIntent);
            }
        }
    }

    public ShareClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
