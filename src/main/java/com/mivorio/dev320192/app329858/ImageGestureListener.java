/*
 * Turns taps, long presses, scrolls and flings on an ImageViewTouch into zoom, click and pan calls
 * on it. It reads and writes the view's currentScale, its scaled flag and its scale detector
 * state.
 */
package com.mivorio.dev320192.app329858;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {
    final ImageViewTouch imageView;

    ImageGestureListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        float scale = this.imageView.getScale();
        float targetScale = this.imageView.getDoubleTapTargetScale(scale, this.imageView.getMaxZoom());
        // Clamps the target to 0.9 through getMaxZoom, the range ImageScaleListener also keeps;
        // e.g. a target of 0.5 with max zoom 3 becomes 0.9.
        float max = Math.max(targetScale, 0.9f);
        this.imageView.currentScale = Math.min(this.imageView.getMaxZoom(), max);
        // currentScale is stored before the 200 ms zoom around the tap point, so a later pinch
        // multiplies from the new value.
        this.imageView.zoomTo(this.imageView.currentScale, motionEvent.getX(), motionEvent.getY(), 200.0f);
        this.imageView.invalidate();
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        // Long clicks fire only while scaled is false; ImageScaleListener sets it to true on every
        // pinch step.
        if (!this.imageView.scaled) {
            this.imageView.performLongClick();
            ImageViewTouch.afterLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // No pan for multi-pointer events, during a pinch, or at a scale of exactly 1.
        if (motionEvent == null || motionEvent2 == null || motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1 || this.imageView.scaleDetector.isInProgress() || this.imageView.getScale() == 1.0f) {
            return false;
        }
        // The distances are the old position minus the new one, so negating them moves the image
        // with the finger.
        this.imageView.scrollBy(-distanceX, -distanceY);
        this.imageView.invalidate();
        return super.onScroll(motionEvent, motionEvent2, distanceX, distanceY);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return this.imageView.performClick() || super.onSingleTapConfirmed(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (motionEvent.getPointerCount() > 1 || motionEvent2.getPointerCount() > 1 || this.imageView.scaleDetector.isInProgress()) {
            return false;
        }
        // A third of the fling velocity becomes the animated pan distance; e.g. 1500 px/s gives
        // 500 px.
        this.imageView.scrollByAnimated(velocityX / 3.0f, velocityY / 3.0f);
        this.imageView.invalidate();
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }
}
