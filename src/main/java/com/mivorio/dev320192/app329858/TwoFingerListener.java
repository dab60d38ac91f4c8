/*
 * Receives each move that passes the pressure check; returning true advances the detector's
 * baseline event.
 */
package com.mivorio.dev320192.app329858;

public interface TwoFingerListener {
    boolean onGesture(TwoFingerGestureDetector twoFingerGestureDetector);
}
