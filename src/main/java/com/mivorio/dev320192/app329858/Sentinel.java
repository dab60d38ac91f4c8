/*
 * Stateless class built only through its package-private constructor, which ignores its byte.
 */
package com.mivorio.dev320192.app329858;

public final class Sentinel {
    private Sentinel() {
    }

    Sentinel(byte b) {
        this();
    }
}
