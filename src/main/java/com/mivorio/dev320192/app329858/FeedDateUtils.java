package com.mivorio.dev320192.app329858;

import java.text.ParseException;
import java.util.Date;

/**
 * Reads the date strings of RSS (RFC 822) and Atom (ISO 8601) feeds and formats them for display.
 */
public final class FeedDateUtils {
    private static final String[] FEED_PATTERNS = {
            "EEE, dd MMM yyyy HH:mm:ss Z",
            "dd MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    };

    /**
     * The date of an RSS or Atom date string, or null when no pattern parses it.
     */
    public static Date parseDate(String dateString) {
        for (String pattern : FEED_PATTERNS) {
            try {
                return DateFormatCache.getFormat(pattern, false).parse(dateString.trim());
            } catch (ParseException ex) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * The time of day when the entry is from the same day as todayDate, else its date.
     */
    public static String formatDate(Date entryDate, Date todayDate) {
        String day = DateFormatCache.getFormat("yyyyMMdd", false).format(entryDate);
        if (day.equals(DateFormatCache.getFormat("yyyyMMdd", false).format(todayDate))) {
            return DateFormatCache.getFormat("HH:mm", true).format(entryDate);
        }
        return DateFormatCache.getFormat("MMM d, yyyy", true).format(entryDate);
    }
}
