/*
 * Holds one shared Marker instance, created when this class loads.
 */
package com.mivorio.dev320192.app329858;

final class MarkerHolder {
    public static final Marker sentinel = new Marker((byte) 0);
}
