/*
 * Robolectric tests of ImageViewTouch gestures on a 200 by 100 bitmap. A double tap animates a
 * zoom to 2, a two-finger spread zooms while fingers move and neither pans nor clicks on release,
 * drag and fling move the image's horizontal offset once zoomed, and a long press long-clicks
 * unless a pinch is in progress. touch builds multi-pointer events timed from downTime, and
 * translateX reads the offset from the image matrix.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchTest {
    private ImageViewTouch view;
    private long downTime;
    private boolean longClicked;
    private boolean clicked;

    @Before
    public void showImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built without XML attributes; the listeners set flags so tests can see whether a click
        // or long click fired.
        view = new ImageViewTouch(activity, null);
        activity.setContentView(view);
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.setOnLongClickListener(v -> longClicked = true);
        view.setOnClickListener(v -> clicked = true);
        // Runs pending main-thread work so the view is laid out with its bitmap before any
        // gesture.
        shadowOf(Looper.getMainLooper()).idle();
        downTime = SystemClock.uptimeMillis();
    }

    /** Sends one event at downTime + at ms with a pointer at each (x, y) pair. */
    private void touch(int action, long at, float... xy) {
        // xy holds (x, y) pairs; integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the pointer arrays come meta state 0, button state 0, x and y precision 1, device
        // id 0, edge flags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(downTime, downTime + at, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched, so it must not be used after this line.
        event.recycle();
    }

    /**
     * Fingers start 40 px apart at 100 and 140 and move to toLeft and toRight; with 80 and 160 the
     * span doubles to 80, giving scale 2.
     */
    private void pinch(float toLeft, float toRight) {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 100, 150, 140, 150);
        touch(MotionEvent.ACTION_MOVE, 30, toLeft, 150, toRight, 150);
    }

    private float translateX() {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void doubleTapZoomsInAnimated() {
        touch(MotionEvent.ACTION_DOWN, 0, 100, 150);
        touch(MotionEvent.ACTION_UP, 50, 100, 150);
        touch(MotionEvent.ACTION_DOWN, 150, 100, 150);
        touch(MotionEvent.ACTION_UP, 200, 100, 150);
        // Scale is still 1 right after the second tap because the zoom is animated; idling the
        // looper runs it to 2.
        assertEquals(1f, view.getScale(), 0.01f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2f, view.getScale(), 0.01f);
    }

    @Test
    public void twoFingerSpreadZoomsIn() {
        pinch(80, 160);
        assertTrue(view.scaleDetector.isInProgress());
        assertEquals(2f, view.getScale(), 0.01f);
        float pinched = translateX();
        // Lifting the second finger ends the scale gesture; the final ACTION_UP and a second of
        // idling must neither click nor move the image.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 80, 150, 160, 150);
        assertFalse(view.scaleDetector.isInProgress());
        touch(MotionEvent.ACTION_UP, 50, 80, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(clicked);
        assertEquals(pinched, translateX(), 0.01f);
    }

    @Test
    public void dragAndFlingPanAZoomedImage() {
        // At scale 2 the image is wider than the view, so horizontal panning has room to move.
        view.zoomTo(2f, 0, 0);
        float start = translateX();
        touch(MotionEvent.ACTION_DOWN, 0, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 100, 170, 150);
        touch(MotionEvent.ACTION_MOVE, 200, 150, 150);
        touch(MotionEvent.ACTION_UP, 300, 150, 150);
        float dragged = translateX();
        assertTrue(dragged < start);

        // A new gesture a second later: 60 px in 30 ms is fast enough to fling, so idling keeps
        // moving the image after the finger lifts.
        downTime += 1000;
        touch(MotionEvent.ACTION_DOWN, 0, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 10, 180, 150);
        touch(MotionEvent.ACTION_MOVE, 20, 160, 150);
        touch(MotionEvent.ACTION_UP, 30, 140, 150);
        float flung = translateX();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(translateX() < flung);
    }

    @Test
    public void longPressLongClicksUnlessPinched() {
        // A span going from 40 to 60 is a pinch to scale 1.5; holding it for a second must not
        // long-click, while a single finger held for a second below does.
        pinch(90, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(longClicked);
        touch(MotionEvent.ACTION_UP, 1100, 90, 150);

        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 0, 100, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(longClicked);
    }
}
