/*
 * Pans the view by a total offset over 500 ms with a cubic ease-out, reposting itself on the
 * view's handler until time runs out, then scrolls by the view's remaining centering offset.
 */
package com.mivorio.dev320192.app329858;

import android.graphics.RectF;

final class CenterAnimator implements Runnable {
    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float deltaX;
    final float deltaY;
    float lastX;
    float lastY;

    CenterAnimator(ImageViewTouchBase imageViewTouchBase, long startTime, float deltaX, float deltaY) {
        view = imageViewTouchBase;
        duration = 500.0f;
        this.startTime = startTime;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        lastX = 0.0f;
        lastY = 0.0f;
    }

    @Override
    public final void run() {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        float x = EaseOutCubic.interpolate(elapsed, deltaX, duration);
        float y = EaseOutCubic.interpolate(elapsed, deltaY, duration);

        // Pans only by the change since the last frame; at full duration the eased value equals
        // deltaX and deltaY, so the steps sum to exactly the requested offset.
        view.panBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        if (elapsed < duration) {
            view.handler.post(this);
            return;
        }

        RectF center = view.getCenter();
        if (center.left != 0.0f || center.top != 0.0f) {
            view.scrollBy(center.left, center.top);
        }
    }
}
