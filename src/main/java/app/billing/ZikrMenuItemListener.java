package app.billing;

import android.view.MenuItem;

import androidx.appcompat.widget.r0_2;

import com.elmera.tasbihdigital.ListZikrActivity;

import e5.f_2;
import k7.g_2;
import k7.t0_2;

public final class ZikrMenuItemListener implements f_2, r0_2.a_2 {
    public final Object owner;

    public ZikrMenuItemListener(Object obj) {
        this.owner = obj;
    }

    @Override // e5.f_2
    public final void e(Object obj) {
        t0_2.a_2 callback = (t0_2.a_2) this.owner;
        ((g_2) callback).a(((c7.p) obj).a);
    }

    @Override // androidx.appcompat.widget.r0_2.a_2
    public final void onMenuItemClick(MenuItem item) {
        ListZikrActivity listZikrActivity = (ListZikrActivity) this.owner;
        listZikrActivity.onMenuAction(item);
    }
}
