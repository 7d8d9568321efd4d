/*
 * Either relays a Firebase Auth ID token string to a waiting token listener, or forwards
 * popup-menu clicks to the list screen's onMenuAction, depending on the owner it was built with.
 */
package app.billing;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.elmera.tasbihdigital.ListZikrActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.core.TokenProvider;

public final class ZikrMenuItemListener implements OnSuccessListener, PopupMenu.OnMenuItemClickListener {
    public final Object owner;

    public ZikrMenuItemListener(Object obj) {
        this.owner = obj;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        TokenProvider.GetTokenCompletionListener callback = (TokenProvider.GetTokenCompletionListener) this.owner;
        // Only the token string is passed on, taken out of the GetTokenResult.
        callback.onSuccess(((com.google.firebase.auth.GetTokenResult) obj).getToken());
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        ListZikrActivity listZikrActivity = (ListZikrActivity) this.owner;
        listZikrActivity.onMenuAction(item);
        // Returning true marks the click as handled for any item, so the menu does not pass it on
        // to other handlers.
        return true;
    }
}
