/*
 * Cubic ease-out rising from 0 at elapsed 0 to change at duration.
 */
package com.mivorio.dev320192.app329858;

public final class EaseOutCubic {
    public static float interpolate(float elapsed, float change, float duration) {
        float v = (elapsed / duration) - 1.0f;
        return (((v * v) * v) + 1.0f) * change + 0.0f;
    }
}
