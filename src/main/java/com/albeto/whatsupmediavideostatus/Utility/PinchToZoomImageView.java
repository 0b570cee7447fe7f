/*
 * Scales the whole view from two-finger gestures, not the image inside it. onTouchEvent feeds
 * every event to a ScaleGestureDetector, whose onScale multiplies the running scale by the
 * gesture's factor and clamps the result. The scale is kept in a field between gestures, so each
 * pinch continues from where the last one ended.
 */
package com.albeto.whatsupmediavideostatus.Utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user zooms with two fingers. The scale stays between MIN_SCALE and
 * MAX_SCALE.
 */
public class PinchToZoomImageView extends ImageView {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;

    public PinchToZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public PinchToZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped on every step. For example, scale 3 with factor 1.5 gives 4.5, which
                // becomes 4, and scale 1 with factor 0.5 gives 0.5, which becomes 1.
                scale = Math.max(MIN_SCALE, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true without calling super claims the whole touch stream, so the detector also
        // sees the later pointer events. Ordinary click handling from touches is not run.
        return true;
    }
}
