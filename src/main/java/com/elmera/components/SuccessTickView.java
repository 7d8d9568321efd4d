/*
 * Draws an animated check mark as two rounded bars on a canvas rotated 45 degrees about the view's
 * center. Lengths are fixed in pixels from dp constants. shortProgress and longProgress set how
 * much of each bar is drawn, and isShortPhase picks the end the short bar grows from. animateTick
 * zeroes both and starts an animation whose callback updates them and invalidates, and draw reads
 * them each frame. draw also writes tickOffset, which the animation reads, so the view should have
 * drawn once before animating.
 */
package com.elmera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.core.content.ContextCompat;

import com.elmera.tasbihdigital.R;

public final class SuccessTickView extends View {

    public Paint paint;
    /**
     * -1 marks density as not yet read, and toPx loads it on first use, so it already works inside
     * the constructor.
     */
    public float density = -1.0f;
    public final float strokeRadius;
    public final float strokeWidth;

    public final float shortLength;
    public final float longLength;

    public final float minShortLength;
    /**
     * Peak length of the long bar during the animation: 6.7 dp more than longLength, so it
     * overshoots and then settles back.
     */
    public final float longLengthTotal;

    public float tickOffset;
    public float shortProgress;
    public float longProgress;
    public boolean isShortPhase;

    // constructor
    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeRadius = toPx(1.2F);
        strokeWidth = toPx(3.0F);
        shortLength = toPx(15);
        longLength = toPx(25);
        minShortLength = toPx(3.3F);
        longLengthTotal = toPx(6.7F) + longLength;

        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.success_stroke_color));

        // Starting at full lengths draws a complete tick until animateTick runs.
        shortProgress = shortLength;
        longProgress = longLength;
        isShortPhase = false;
    }

    public final float toPx(float dp) {
        if (density == -1) {
            density = getResources().getDisplayMetrics().density;
        }
        // The +0.5 adds half a pixel to the result, so 3 dp at density 2 gives 6.5.
        return dp * density + 0.5f;
    }

    public final void animateTick() {
        // With both lengths at zero, neither bar shows until the animated phases begin at 0.54 of
        // the run.
        shortProgress = 0f;
        longProgress = 0f;
        invalidate();

        Animation animation = new Animation() {
            @Override
            public final void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);

                if (0.54 < interpolatedTime && 0.7 >= interpolatedTime) {
                    isShortPhase = true;

                    // The short bar grows from 0 at 0.54 to tickOffset at 0.7, so at 0.62 it is
                    // half of tickOffset.
                    shortProgress = (interpolatedTime - 0.54f) / 0.16f * tickOffset;

                    if (0.65 < interpolatedTime) {
                        // The long bar starts growing at 0.65 and reaches longLengthTotal at 0.84.
                        longProgress = (interpolatedTime - 0.65f) / 0.19f * longLengthTotal;
                    }
                    invalidate();
                } else if (0.7 < interpolatedTime && 0.84 >= interpolatedTime) {
                    isShortPhase = false;

                    float p = interpolatedTime - 0.7f;
                    // Between 0.7 and 0.84 the short bar shrinks from tickOffset toward zero,
                    // floored at minShortLength.
                    shortProgress = (1 - p / 0.14f) * tickOffset;
                    if (shortProgress < minShortLength) {
                        shortProgress = minShortLength;
                    }

                    longProgress = (interpolatedTime - 0.65f) / 0.19f * longLengthTotal;
                    invalidate();
                } else if (0.84 < interpolatedTime && 1.0f >= interpolatedTime) {
                    isShortPhase = false;

                    // In the final phase the short bar grows from minShortLength to shortLength,
                    // and the long bar falls from longLengthTotal to longLength. Both change
                    // linearly from 0.84 to 1.0.
                    shortProgress = minShortLength + (shortLength - minShortLength) * ((interpolatedTime - 0.84f) / 0.16f);
                    longProgress = (1 - (interpolatedTime - 0.84f) / 0.16f) * (longLengthTotal - longLength) + longLength;
                    invalidate();
                }
            }
        };

        animation.setDuration(750);
        // The animation lasts 750 ms and starts after a 100 ms delay.
        animation.setStartOffset(100);
        startAnimation(animation);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();

        // The rotation turns the horizontal and vertical rects into the tick's two strokes.
        canvas.rotate(45, width / 2, height / 2);

        int offsetY = (int) ((height) / 1.4);
        int offsetX = (int) ((width) / 1.2);

        tickOffset = (offsetX + shortLength) / 2 + strokeWidth - 1f;

        // Short line of the tick
        RectF p = new RectF();
        // In the short phase the bar grows rightward from x = 0. Otherwise its right end stays
        // fixed one pixel inside the long bar's right edge, and the bar extends leftward by
        // shortProgress.
        if (isShortPhase) {
            p.left = 0f;
            p.right = shortProgress;
            p.top = (offsetY + longLength) / 2;
            p.bottom = p.top + strokeWidth;
        } else {
            p.left = ((offsetX + shortLength) / 2 + strokeWidth - 1f) - shortProgress;
            p.right = ((offsetX + shortLength) / 2 + strokeWidth - 1f);
            p.top = (offsetY + longLength) / 2;
            p.bottom = p.top + strokeWidth;
        }

        canvas.drawRoundRect(p, strokeRadius, strokeRadius, paint);

        // Long line of the tick
        p = new RectF();
        p.left = (offsetX + shortLength) / 2;
        p.right = p.left + strokeWidth;
        // The bottom sits strokeWidth − 1 below the short bar's top, so the strokes overlap at the
        // corner; the top rises by longProgress.
        p.bottom = (offsetY + longLength) / 2 + strokeWidth - 1f;
        p.top = p.bottom - longProgress;
        canvas.drawRoundRect(p, strokeRadius, strokeRadius, paint);
    }
}
