package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A zoomable image: double tap zooms in steps, pinch zooms, drag pans, fling pans eased, tap
 * clicks and long press long-clicks unless the touch pinched.
 */
public class ImageViewTouch extends ImageViewTouchBase {
    float currentScale = 1.0f;
    boolean scaled = false;
    int zoomDirection = 1;
    final TwoFingerGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleListener scaleListener = new ImageScaleListener(this);
        scaleDetector = new TwoFingerGestureDetector(context, new DefaultTwoFingerListener() {
            @Override
            public boolean onGesture(TwoFingerGestureDetector detector) {
                return scaleListener.onScale(detector.getScaleFactor(), detector.focusX, detector.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageGestureListener(this), null, true);
    }

    /**
     * The next double-tap zoom: steps of a third of maxZoom up to maxZoom, then back to 1.
     */
    final float getDoubleTapTargetScale(float scale, float maxZoom) {
        float step = maxZoom / 3.0f;
        if (zoomDirection == 1) {
            if (scale + step * 2 <= maxZoom) {
                return scale + step;
            }
            zoomDirection = -1;
            return maxZoom;
        }
        zoomDirection = 1;
        return 1.0f;
    }

    /**
     * Called after each long click.
     */
    static void afterLongPress() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        scaleDetector.onTouchEvent(event);
        // A second finger also reaches the gesture detector, which then drops its tap and long press.
        if (!scaleDetector.isInProgress() || action == MotionEvent.ACTION_POINTER_DOWN) {
            gestureDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scaled = false;
        }
        return true;
    }
}
