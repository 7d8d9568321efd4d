package app.billing;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.elmera.tasbihdigital.ListZikrActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import k7.g_2;
import k7.t0_2;

public final class ZikrMenuItemListener implements OnSuccessListener, PopupMenu.OnMenuItemClickListener {
    public final Object owner;

    public ZikrMenuItemListener(Object obj) {
        this.owner = obj;
    }

    @Override // e5.f_2
    public final void onSuccess(Object obj) {
        t0_2.a_2 callback = (t0_2.a_2) this.owner;
        ((g_2) callback).a(((com.google.firebase.auth.GetTokenResult) obj).getToken());
    }

    @Override // androidx.appcompat.widget.r0_2.a_2
    public final boolean onMenuItemClick(MenuItem item) {
        ListZikrActivity listZikrActivity = (ListZikrActivity) this.owner;
        listZikrActivity.onMenuAction(item);
        return true;
    }
}
