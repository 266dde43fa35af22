/*
 * Draws a ring-shaped progress bar. In determinate mode an arc starts at the top and sweeps in
 * proportion to progress over max. In indeterminate mode an arc repeatedly grows and shrinks while
 * the canvas rotates, and each frame requests the next one. onSizeChanged must run before drawing
 * gives a visible ring, because it sets the radius and arc bounds that onDraw uses. The angle and
 * start-time fields carry the animation state from one frame to the next.
 */
package com.dorraro.saver.statussaver.app.statusdownloader.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dorraro.saver.statussaver.app.statusdownloader.R;

/**
 * A simple view that shows a circular doughnut shaped progress bar
 */

public class CircularProgressBar extends ProgressBar {
    /**
     * Canvas angles start at 3 o'clock and run clockwise, so -90 puts the start at 12 o'clock.
     */
    private static final int START_ANGLE_POINT = -90;
    public final Paint paint = new Paint();
    public final RectF arcBounds = new RectF();
    public int color = Color.CYAN;
    /**
     * Stays 0 until the first onSizeChanged, so a draw before layout uses a stroke width of 0.
     */
    public float radius;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 in the TypedArray is the single requested attribute; if the layout does not set
        // it, the color falls back to cyan.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.color});
        color = a.getColor(0, Color.CYAN);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (isIndeterminate()) {
            final long now = SystemClock.uptimeMillis();
            // A startTime of 0 means no frame has been drawn yet, so the first indeterminate frame
            // fixes the clock that all later phases are measured from.
            if (startTime == 0) {
                startTime = now;
            }
            // determined animation time
            float phase = ((now - startTime) % 1333) / 1333f;

            // eased progress: a sin^4 curve over each half of the cycle
            float multi;
            // phase runs from 0 to 1 over every 1333 ms. For example, at 333 ms phase is about
            // 0.25, sin(0.25π) ≈ 0.707, and its fourth power halved gives multi ≈ 0.125, so multi
            // eases from 0 to 0.5 and then from 0.5 to 1.
            if (phase < 0.5f) {
                float sine = (float) Math.sin(phase * Math.PI);
                multi = sine * sine * sine * sine / 2.0f;
            } else {
                float sine = (float) Math.sin((phase - 0.5f) * Math.PI);
                multi = sine * sine * sine * sine / 2.0f + 0.5f;
            }

            // the arc grows during the first half and shrinks from its
            // head during the second half
            float change;
            // First half: the sweep grows from startAngle, so multi 0.125 gives 70 degrees and
            // multi 0.5 gives 280. Setting baseAngle to -1 marks it as not yet latched.
            if (multi < 0.5f) {
                baseAngle = -1.0f;
                change = multi * 2.0f * 280.0f;
            } else {
                // On the first frame of the second half, baseAngle latches the current startAngle.
                // After that, startAngle + change always equals baseAngle + 280, so the tail stays
                // fixed while the head closes the gap.
                if (baseAngle < 0.0f) {
                    baseAngle = startAngle;
                }
                change = (1.0f - multi) * 2.0f * 280.0f;
                startAngle = (multi - 0.5f) * 2.0f * 280.0f + baseAngle;
            }

            // one full revolution every 2.2 seconds
            canvas.rotate((now - startTime) % 2200L / 2200.0f * 360.0f, getWidth() / 2, getHeight() / 2);
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);
            canvas.drawArc(arcBounds, startAngle, change, false, paint);
            // Requests another frame right away, so the animation keeps running for as long as the
            // bar stays indeterminate.
            this.invalidate();
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);
            paint.setColor(color);
            // For example, progress 25 of max 100 sweeps 90 degrees clockwise from the top.
            canvas.drawArc(arcBounds, START_ANGLE_POINT, getProgress() * 360f / getMax(), false, paint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();

        // For example, a 200 by 100 view without padding gives min 100, radius 50, and then 35
        // after the 30% cut. The bounds are centred on the full view size, not on the padded area.
        radius = Math.min(availableWidth, availableHeight) / 2.0f;
        // shrink the circle to leave room for the stroke
        radius -= 0.3f * radius;
        arcBounds.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
    }

    public void setProgressBarColor(int colorNew) {
        // No invalidate is called, so the new color first shows on the next redraw.
        color = colorNew;
    }

    public float startAngle;
    public float baseAngle;
    public long startTime = 0;
}
