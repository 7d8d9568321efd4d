package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.elmera.tasbihdigital.ListZikrActivity;

/**
 * Passes a toolbar menu click to the list screen held as owner.
 */
public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final Object owner;

    public ToolbarMenuListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        ((ListZikrActivity) this.owner).onMenuAction(item);
        return true;
    }
}
