/*
 * Accepts every gesture move by returning true, marking each one handled.
 */
package com.mivorio.dev320192.app329858;

public class DefaultTwoFingerListener implements TwoFingerListener {
    @Override
    public boolean onGesture(TwoFingerGestureDetector twoFingerGestureDetector) {
        return true;
    }
}
