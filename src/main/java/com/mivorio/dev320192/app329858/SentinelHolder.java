/*
 * Holds one shared Sentinel instance, created when this class loads.
 */
package com.mivorio.dev320192.app329858;

final class SentinelHolder {
    public static final Sentinel sentinel = new Sentinel((byte) 0);
}
