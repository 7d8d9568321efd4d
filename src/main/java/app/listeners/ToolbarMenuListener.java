package app.listeners;

import androidx.appcompat.widget.Toolbar;

/**
 * Holds an owner object and declares no members of its own.
 */
public final class ToolbarMenuListener implements Toolbar.f_2 {
    public final Object owner;

    public ToolbarMenuListener(Object owner) {
        this.owner = owner;
    }
}
