package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fitted into the view and then zoomed and panned by a second
 * matrix. Scale 1 is the fitted image.
 */
public abstract class ImageViewTouchBase extends ImageView {
    final Handler handler = new Handler();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private float maxZoom = 3.0f;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        suppMatrix.reset();
        fitImage();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fitImage();
        }
    }

    /**
     * Fits the image into the view, centred, and applies the current zoom and pan on top.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0 && drawable.getIntrinsicWidth() > 0) {
            float width = drawable.getIntrinsicWidth();
            float height = drawable.getIntrinsicHeight();
            float scale = Math.min(getWidth() / width, getHeight() / height);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        }
        setImageMatrix(getImageViewMatrix());
    }

    final Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The zoom over the fitted image.
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    public final float getMaxZoom() {
        return maxZoom;
    }

    public final void zoomTo(float scale, float centerX, float centerY) {
        if (scale > maxZoom) {
            scale = maxZoom;
        }
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        setImageMatrix(getImageViewMatrix());
        center();
    }

    /**
     * Zooms to scale about the point, animated over durationMs.
     */
    public final void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        float scaleRate = (scale - oldScale) / durationMs;
        handler.post(new ZoomAnimator(this, durationMs, System.currentTimeMillis(), oldScale, scaleRate, centerX, centerY));
    }

    public final void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * Pans the image by dx, dy and keeps it within the view.
     */
    public final void scrollBy(float dx, float dy) {
        panBy(dx, dy);
        center();
    }

    /**
     * Pans the image by dx, dy eased over 500 ms, then brings it back within the view.
     */
    public final void scrollByAnimated(float dx, float dy) {
        handler.post(new CenterAnimator(this, System.currentTimeMillis(), dx, dy));
    }

    private void center() {
        RectF offset = getCenter();
        if (offset.left != 0.0f || offset.top != 0.0f) {
            panBy(offset.left, offset.top);
        }
    }

    /**
     * The offset (left, top) that brings the image back within the view: an image smaller than
     * the view is centred on that axis, a larger one has no gap at either edge.
     */
    final RectF getCenter() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return new RectF(0, 0, 0, 0);
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        return new RectF(offset(rect.left, rect.right, getWidth()), offset(rect.top, rect.bottom, getHeight()), 0, 0);
    }

    private static float offset(float start, float end, int size) {
        if (end - start < size) {
            return (size - (end - start)) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }
}
