package com.mivorio.dev320192.app329858;

final class ImageScaleListener implements ScaleListener {
    final ImageViewTouch imageView;

    private ImageScaleListener(ImageViewTouch imageViewTouch) {
        this.imageView = imageViewTouch;
    }

    ImageScaleListener(ImageViewTouch imageViewTouch, byte b) {
        this(imageViewTouch);
    }

    @Override
    public final boolean onScale(float scaleFactor, float focusX, float focusY) {
        // Marks the image as pinched, which blocks the long click in ImageGestureListener.
        this.imageView.scaled = true;
        float targetScale = this.imageView.currentScale * scaleFactor;
        // Scales relative to currentScale, clamped to 0.9..maxZoom. Example: 2.0 × 1.1 gives 2.2.
        float min = Math.min(this.imageView.getMaxZoom(), Math.max(targetScale, 0.9f));
        this.imageView.zoomTo(min, focusX, focusY);
        this.imageView.currentScale = Math.min(this.imageView.getMaxZoom(), Math.max(min, 0.9f));
        this.imageView.zoomDirection = 1;
        this.imageView.invalidate();
        return true;
    }
}
