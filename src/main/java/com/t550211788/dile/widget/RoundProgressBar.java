/*
 * The setters clamp progress into 0..max and keep max at 1 or more, so onDraw divides by max
 * without a check. Each setter calls invalidate, and the next frame redraws. onDraw sizes the oval
 * to the view on every draw, then paints a grey full ring with the orange arc over it.
 */
package com.t550211788.dile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress nears its maximum, with the percentage
 * in its middle when the text is shown.
 */
public class RoundProgressBar extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private boolean textIsDisplayable = true;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(6);
        text.setColor(Color.parseColor("#F4690C"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(24);
    }

    public synchronized void setMax(int max) {
        // A max of at least 1 keeps onDraw from dividing by zero; the current progress is not
        // clamped again here.
        this.max = Math.max(1, max);
        invalidate();
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    public void setTextIsDisplayable(boolean displayable) {
        textIsDisplayable = displayable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the oval's edge, so insetting by its width keeps the whole ring
        // inside the view.
        float inset = ring.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        ring.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawOval(oval, ring);
        ring.setColor(Color.parseColor("#F4690C"));
        // A start angle of -90 is the top; for example, progress 25 of max 100 sweeps 360 * 25 /
        // 100 = 90 degrees, a quarter ring going clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, false, ring);
        if (textIsDisplayable) {
            // Multiplying before the integer division keeps the percentage from being 0, and it
            // truncates, so 1 of 3 shows 33%. Adding a third of the text size lowers the baseline,
            // so the digits sit near the middle.
            canvas.drawText(100 * progress / max + "%", getWidth() / 2f, getHeight() / 2f + text.getTextSize() / 3, text);
        }
    }
}
