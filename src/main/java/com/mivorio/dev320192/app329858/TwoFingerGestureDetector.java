/*
 * Tracks a two-finger gesture from MotionEvents and exposes the geometry of each move to a
 * TwoFingerListener. onTouchEvent keeps copies of the previous and current events, obtained with
 * MotionEvent.obtain and recycled when replaced or in reset. updateState derives the finger
 * offsets, focus point, time delta and summed pressures from those two events. Spans and the scale
 * factor are computed lazily from the offsets and cached until the next updateState marks them
 * stale with -1. Edge slop comes from ViewConfiguration, and the display size is read again at
 * each gesture start.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class TwoFingerGestureDetector {
    /**
     * True from an accepted start until the next pointer up, up or cancel; while false, no move
     * reaches the listener.
     */
    boolean gestureInProgress;
    /**
     * Baseline for updateState, replaced only at a start, on leaving the edge band, or after the
     * listener handles a move, so unhandled moves keep measuring from the same event.
     */
    MotionEvent previousEvent;
    /**
     * Midpoint of the two pointers in the current event, in the view's coordinates.
     */
    float focusX;
    float focusY;
    /**
     * -1 marks it stale; getScaleFactor recomputes and caches it.
     */
    float scaleFactor;
    float currentPressure;
    float previousPressure;
    /**
     * Milliseconds between the current event and previousEvent.
     */
    long timeDelta;
    /**
     * Display width minus edgeSlop, recomputed at each second-pointer down.
     */
    float rightSlopEdge;
    float bottomSlopEdge;
    /**
     * True while a gesture that began in the edge band waits for both pointers to leave it.
     */
    boolean sloppyGesture;
    private MotionEvent currentEvent;
    private float previousFingerDiffX;
    private float previousFingerDiffY;
    private float currentFingerDiffX;
    private float currentFingerDiffY;
    private float currentSpan;
    private float previousSpan;
    Context context;
    TwoFingerListener listener;
    /**
     * Scaled edge slop in pixels; a raw coordinate below it or beyond the far slop edges counts as
     * near an edge.
     */
    float edgeSlop;

    public TwoFingerGestureDetector(Context context, TwoFingerListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        this.edgeSlop = configuration.getScaledEdgeSlop();
    }

    // X of the second pointer, shifted by the difference between the event's raw and local X.
    static float secondPointerRawX(MotionEvent motionEvent) {
        // Raw minus local X is the view's screen offset, shared by all pointers when the view is
        // not transformed; e.g. raw 300, local 100 and second pointer 180 give 380.
        return (motionEvent.getRawX() - motionEvent.getX()) + motionEvent.getX(1);
    }

    // Y of the second pointer, shifted by the difference between the event's raw and local Y.
    static float secondPointerRawY(MotionEvent motionEvent) {
        return (motionEvent.getRawY() - motionEvent.getY()) + motionEvent.getY(1);
    }

    /**
     * Recycles both held events and clears both flags; previousEvent is null afterwards, so
     * updateState must not run until a new one is stored.
     */
    final void reset() {
        if (this.previousEvent != null) {
            this.previousEvent.recycle();
            this.previousEvent = null;
        }
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
            this.currentEvent = null;
        }
        this.sloppyGesture = false;
        this.gestureInProgress = false;
    }

    /**
     * Starts a gesture when a second pointer goes down away from the screen's edges (or once both
     * pointers have left them), hands each move to the listener while it runs, and ends it when
     * a pointer goes up. A move is skipped while the summed pressure has dropped below two thirds
     * of the last handled one; the previous event advances only when the listener handled a move.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!gestureInProgress) {
            // Only the pointer count reaching exactly two can start a gesture.
            if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                // The far edge band begins edgeSlop pixels before the display's width and height;
                // e.g. width 1080 and slop 24 give 1056.
                rightSlopEdge = metrics.widthPixels - edgeSlop;
                bottomSlopEdge = metrics.heightPixels - edgeSlop;
                // Drops any events left from an earlier gesture before taking new copies.
                reset();
                // Stored before updateState, which reads pointers 0 and 1 from it; at the start
                // both events are the same, so the span ratio is 1.
                previousEvent = MotionEvent.obtain(event);
                timeDelta = 0;
                updateState(event);
                sloppyGesture = isNearEdge(event);
                // A start in the edge band is held as sloppy instead of starting.
                gestureInProgress = !sloppyGesture;
            } else if (sloppyGesture && action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
                // Checked on each move; the first move with both pointers clear becomes the new
                // baseline and starts the gesture.
                sloppyGesture = isNearEdge(event);
                if (!sloppyGesture) {
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                    updateState(event);
                    gestureInProgress = true;
                }
            } else if (sloppyGesture && action != MotionEvent.ACTION_MOVE) {
                reset();
            }
            // Every event is reported as consumed, even when no gesture starts.
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateState(event);
                // E.g. a previous sum of 1.2 and a current sum of 0.7 give 0.58, so the move is
                // skipped and the baseline kept. A zero previous sum gives infinity, which passes,
                // unless both are zero, which gives NaN and fails. The listener's return decides
                // whether the baseline advances.
                if (currentPressure / previousPressure > 0.67f && listener.onGesture(this)) {
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
            // Lifting any finger, even a third, ends the gesture and recycles both events.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Checks the first pointer's raw position and the second pointer's derived raw position;
     * either one in the edge band gives true.
     */
    private boolean isNearEdge(MotionEvent event) {
        float x0 = event.getRawX();
        float y0 = event.getRawY();
        float x1 = secondPointerRawX(event);
        float y1 = secondPointerRawY(event);
        return x0 < edgeSlop || y0 < edgeSlop || x0 > rightSlopEdge || y0 > bottomSlopEdge
                || x1 < edgeSlop || y1 < edgeSlop || x1 > rightSlopEdge || y1 > bottomSlopEdge;
    }

    public final boolean isInProgress() {
        return gestureInProgress;
    }

    /**
     * Current span over previous span. Example: fingers 40 px apart moving to 80 px give 2.
     */
    public final float getScaleFactor() {
        // Spans are never negative, so -1 cannot be a real ratio. A zero previous span, with both
        // previous pointers at one spot, gives infinity or NaN.
        if (scaleFactor == -1.0f) {
            scaleFactor = getCurrentSpan() / getPreviousSpan();
        }
        return scaleFactor;
    }

    /**
     * Distance between the two current pointers; e.g. offsets 30 and 40 give 50.
     */
    public final float getCurrentSpan() {
        if (this.currentSpan == -1.0f) {
            float dx = this.currentFingerDiffX;
            float dy = this.currentFingerDiffY;
            this.currentSpan = (float) Math.sqrt((dx * dx) + (dy * dy));
        }
        return this.currentSpan;
    }

    public final float getPreviousSpan() {
        if (this.previousSpan == -1.0f) {
            float dx = this.previousFingerDiffX;
            float dy = this.previousFingerDiffY;
            this.previousSpan = (float) Math.sqrt((dx * dx) + (dy * dy));
        }
        return this.previousSpan;
    }

    /**
     * Reads pointer index 1 from both the new event and previousEvent, so each must carry at least
     * two pointers.
     */
    final void updateState(MotionEvent motionEvent) {
        if (this.currentEvent != null) {
            this.currentEvent.recycle();
        }
        this.currentEvent = MotionEvent.obtain(motionEvent);
        // Marks the lazy span and scale caches stale so the getters recompute from the new
        // offsets.
        this.currentSpan = -1.0f;
        this.previousSpan = -1.0f;
        this.scaleFactor = -1.0f;
        MotionEvent previous = this.previousEvent;
        float previousX0 = previous.getX(0);
        float previousY0 = previous.getY(0);
        float previousX1 = previous.getX(1);
        float previousY1 = previous.getY(1);
        float x0 = motionEvent.getX(0);
        float y0 = motionEvent.getY(0);
        float x1 = motionEvent.getX(1);
        float y1 = motionEvent.getY(1);
        float diffX = x1 - x0;
        float diffY = y1 - y0;
        this.previousFingerDiffX = previousX1 - previousX0;
        this.previousFingerDiffY = previousY1 - previousY0;
        this.currentFingerDiffX = diffX;
        this.currentFingerDiffY = diffY;
        // Midpoint: x0 plus half the offset; e.g. x0 100 and x1 300 give 200.
        this.focusX = (diffX * 0.5f) + x0;
        this.focusY = (diffY * 0.5f) + y0;
        this.timeDelta = motionEvent.getEventTime() - previous.getEventTime();
        this.currentPressure = motionEvent.getPressure(0) + motionEvent.getPressure(1);
        // Both sums use pointers 0 and 1 only, so a third finger's pressure is not counted.
        this.previousPressure = previous.getPressure(1) + previous.getPressure(0);
    }
}
