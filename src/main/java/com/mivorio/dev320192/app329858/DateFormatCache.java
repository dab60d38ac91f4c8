/*
 * Returns a SimpleDateFormat per pattern that is cached per thread, so no format is shared between
 * threads. Each thread's map is held softly and rebuilt after memory pressure clears it. Each new
 * format uses UTC, and the flag picks the default locale over US.
 */
package com.mivorio.dev320192.app329858;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class DateFormatCache {
    private static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new SoftMapThreadLocal();

    public static SimpleDateFormat getFormat(String pattern, boolean loc) {
        Map<String, SimpleDateFormat> pool = cache.get().get();
        // The soft reference may have been cleared; a new map then replaces it in this thread's
        // slot.
        if (pool == null) {
            pool = new HashMap<String, SimpleDateFormat>();
            cache.set(new SoftReference<Map<String, SimpleDateFormat>>(pool));
        }

        // Keyed by pattern alone, so the locale chosen by the first call on this thread is kept
        // for later calls with that pattern.
        SimpleDateFormat format = pool.get(pattern);
        if (format == null) {
            if (loc) {
                format = new SimpleDateFormat(pattern, Locale.getDefault());
            } else {
                format = new SimpleDateFormat(pattern, Locale.US);
            }
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            pool.put(pattern, format);
        }

        return format;
    }
}
