/*
 * Holds two package-visible static int counters, both starting at zero.
 */
package com.mivorio.dev320192.app329858;

public final class SharedCounters {
    static int firstCounter;
    static int secondCounter;
}
