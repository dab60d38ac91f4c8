package com.mivorio.dev320192.app329858;

/**
 * Receives each step of a pinch: the scale change since the last step and its focus point.
 */
interface ScaleListener {
    boolean onScale(float scaleFactor, float focusX, float focusY);
}
