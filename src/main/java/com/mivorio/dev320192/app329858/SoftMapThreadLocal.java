package com.mivorio.dev320192.app329858;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class SoftMapThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        // Each thread starts with its own empty map, held softly.
        return new SoftReference(new HashMap());
    }
}
