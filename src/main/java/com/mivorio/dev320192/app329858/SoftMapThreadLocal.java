/*
 * Gives each thread, on its first get, a soft reference to an empty pattern-to-format map, so
 * DateFormatCache never gets a null reference, only a cleared one.
 */
package com.mivorio.dev320192.app329858;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

final class SoftMapThreadLocal extends ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> {
    @Override
    protected final SoftReference<Map<String, SimpleDateFormat>> initialValue() {
        return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());
    }
}
