/*
 * Animates a zoom linearly around a fixed focus. Each run sets the scale to startScale plus
 * scaleRate times the elapsed milliseconds, capped at duration. It reposts itself on the view's
 * handler until duration is reached.
 */
package com.mivorio.dev320192.app329858;

final class ZoomAnimator implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleRate;
    final float focusX;
    final float focusY;

    ZoomAnimator(ImageViewTouchBase imageViewTouchBase, float duration, long startTime, float startScale, float scaleRate, float focusX, float focusY) {
        view = imageViewTouchBase;
        this.duration = duration;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleRate = scaleRate;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        // E.g. start 1, rate 0.005 per ms and duration 200 end at scale 2.
        float scale = startScale + (scaleRate * elapsed);
        view.zoomTo(scale, focusX, focusY);
        if (elapsed < duration) {
            view.handler.post(this);
        }
    }
}
