/*
 * A MaterialTextView that always reports itself focused, and passes focus-change and window-focus
 * callbacks to the superclass only when focus is gained, so the base text view never handles
 * losing either kind of focus.
 */
package com.elmera.components;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

public final class ScrollableTextView extends MaterialTextView {

    @Override
    public final boolean isFocused() {
        return true;
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public ScrollableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
