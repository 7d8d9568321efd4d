package runnables;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes a view from its container; posted to clear a touch mark after a delay. The kind passed
 * by the caller selects nothing here.
 */
public final class ContainerViewRunnable implements Runnable {
    public final ViewGroup container;
    public final View view;

    public ContainerViewRunnable(ViewGroup container, View view, int kind) {
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        // A view that is no longer a child is ignored; the call changes the view tree, so it must
        // run on the UI thread.
        container.removeView(view);
    }
}
