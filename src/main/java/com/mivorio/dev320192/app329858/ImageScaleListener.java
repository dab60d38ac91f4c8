/*
 * Applies each pinch step to an ImageViewTouch by multiplying its currentScale by the step's
 * factor. The result is clamped to 0.9 through getMaxZoom, zoomed around the focus point, and the
 * view is marked as pinched.
 */
package com.mivorio.dev320192.app329858;

final class ImageScaleListener implements ScaleListener {
    final ImageViewTouch imageView;

    ImageScaleListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    @Override
    public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        this.imageView.scaled = true;
        // E.g. currentScale 2 and factor 1.1 give 2.2, which is kept when max zoom is at least
        // 2.2.
        float targetScale = this.imageView.currentScale * scaleFactor;
        float newScale = Math.min(this.imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
        this.imageView.zoomTo(newScale, focusX, focusY);
        this.imageView.currentScale = Math.min(this.imageView.getMaxZoom(), Math.max(newScale, 0.9f));
        this.imageView.zoomDirection = 1;
        this.imageView.invalidate();
        return true;
    }
}
