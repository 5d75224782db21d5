/*
 * Toggles a 2× zoom on double tap. The first double tap remembers the current scale type, switches
 * to MATRIX and scales the displayed matrix around the tap point; the next restores the remembered
 * type, which recomputes the fit.
 */
package com.galbetor.huaandao.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ZoomImageView extends ImageView {

    private final GestureDetector detector;
    /**
     * fitType stays null until the first zoom, so the first double tap always zooms in.
     */
    private ScaleType fitType;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down makes onTouchEvent report the gesture as handled, so
                // the view keeps receiving the later events that a double tap needs.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScaleType() == ScaleType.MATRIX && fitType != null) {
                    setScaleType(fitType);
                } else {
                    fitType = getScaleType();
                    // The current image matrix already holds the fit the old scale type computed,
                    // so scaling a copy zooms the picture as it is shown.
                    Matrix m = new Matrix(getImageMatrix());
                    // postScale about the tap point keeps that point of the image under the
                    // finger; for example, a tap at (100, 50) stays at (100, 50).
                    m.postScale(2f, 2f, e.getX(), e.getY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(m);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The non-short-circuit | makes sure super.onTouchEvent always runs too, so clicks and
        // other default handling still happen.
        return detector.onTouchEvent(event) | super.onTouchEvent(event);
    }
}
