/*
 * Plain JUnit checks of FeedDateUtils: parseDate accepts RSS and ISO 8601 strings with zone
 * offsets and fractional seconds and returns null for text it cannot read, and formatDate shows a
 * clock time when the entry falls on the same day as the given reference time and a date
 * otherwise.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class FeedDateUtilsTest {
    private static final long DEC_15_2026_0930_UTC = 1797327000000L;

    @Test
    public void parsesRssAndAtomDatesAndRejectsGarbage() {
        assertEquals(DEC_15_2026_0930_UTC, FeedDateUtils.parseDate("Tue, 15 Dec 2026 09:30:00 +0000").getTime());
        // An hour ahead at +0100 and two hours ahead at +02:00 both normalise to the same instant;
        // the .250 fraction adds 250 ms.
        assertEquals(DEC_15_2026_0930_UTC, FeedDateUtils.parseDate("Tue, 15 Dec 2026 10:30:00 +0100").getTime());
        assertEquals(DEC_15_2026_0930_UTC, FeedDateUtils.parseDate("2026-12-15T09:30:00Z").getTime());
        assertEquals(DEC_15_2026_0930_UTC + 250, FeedDateUtils.parseDate("2026-12-15T11:30:00.250+02:00").getTime());
        assertNull(FeedDateUtils.parseDate("yesterday"));
        assertNull(FeedDateUtils.parseDate(""));
    }

    @Test
    public void formatsTimeForTodayAndDateOtherwise() {
        Date entry = new Date(DEC_15_2026_0930_UTC);
        // One hour after the entry counts as the same day and gives the time; 24 hours after gives
        // the date.
        assertEquals("09:30", FeedDateUtils.formatDate(entry, new Date(DEC_15_2026_0930_UTC + 3600000L)));
        assertEquals("Dec 15, 2026", FeedDateUtils.formatDate(entry, new Date(DEC_15_2026_0930_UTC + 86400000L)));
    }
}
