/*
 * Draws a circular progress ring with the percentage in its centre. The ring is sized to the
 * smaller side of the view and centred. Both setters store their value and invalidate, so onDraw
 * recomputes everything from max and progress on each frame.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SportProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public SportProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxProgress(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is one twelfth of the side, and the oval is inset by one stroke. Because a
        // stroke is drawn centred on its path, the ring's outer edge sits half a stroke inside the
        // square.
        float stroke = size / 12;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        // The square is centred in the longer dimension. For example, in a 240×120 view: size 120,
        // stroke 10, oval (10,10,110,110), offset by 60 to (70,10,170,110).
        oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        // Progress is capped at max, and a max of 0 or less shows 0. The integer division
        // truncates: progress 33 of 70 gives 3300/70, which is 47.
        int percent = max > 0 ? Math.min(progress, max) * 100 / max : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        // The grey full circle is drawn first so the coloured arc paints over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#01D8AB"));
        // -90 degrees starts the arc at twelve o'clock. It runs clockwise at 3.6 degrees per
        // percent, so 47% sweeps 169.2 degrees.
        canvas.drawArc(oval, -90, percent * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(size / 5);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // enough to centre the glyphs vertically on the oval.
        canvas.drawText(percent + "%", oval.centerX(), oval.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
