/*
 * Robolectric tests of the launcher list screen, filled with entries inserted through TestEntries.
 * They check row texts and newest-first order, thumbnail loading into the adapter's shared bitmap
 * cache and a cache file, and that the top visible row stays put when a new entry arrives. Each
 * test starts the screen with startList, and the @After method closes it and the database.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EntryListActivityTest {
    private ActivityController<EntryListActivity> screen;

    @After
    public void closeDatabase() {
        // Closes whichever screen startList created in this test.
        TestEntries.close(screen);
    }

    private ListView startList() {
        screen = Robolectric.buildActivity(EntryListActivity.class).setup();
        // 100 ms of main-looper time lets the list load its rows before a test reads its children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return screen.get().findViewById(android.R.id.list);
    }

    private static TextView text(ListView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void rowsShowTitleSummaryAndDateNewestFirst() {
        // Inserted first, this entry shows in row 1; its summary equals its title, so the
        // description is hidden, and its unparseable date shows as empty text.
        TestEntries.insert("Same", "Same", "not a date", null);
        TestEntries.insert("<b>Bold</b><img src=\"x.png\"> news", "  Summary text", "Tue, 15 Dec 2020 09:30:00 +0000", null);
        ListView list = startList();

        assertEquals(2, list.getChildCount());
        // Tags are stripped, the img becomes the object replacement character, the summary loses
        // its leading spaces, and the RFC 822 date shows as month, day and year.
        assertEquals("Bold\uFFFC news", text(list, 0, R.id.entry_title).getText().toString());
        assertEquals("Summary text", text(list, 0, R.id.entry_description).getText().toString());
        assertEquals("Dec 15, 2020", text(list, 0, R.id.entry_date).getText().toString());
        assertEquals("Same", text(list, 1, R.id.entry_title).getText().toString());
        assertEquals(View.GONE, text(list, 1, R.id.entry_description).getVisibility());
        assertEquals("", text(list, 1, R.id.entry_date).getText().toString());
    }

    @Test
    public void thumbnailLoadsFromTheThumbUrlAndIsCached() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestEntries.insert("No thumb", "", "", null);
        Uri withThumb = TestEntries.insert("Thumb", "", "", Uri.fromFile(png).toString());
        ListView list = startList();

        ImageView thumb = list.getChildAt(0).findViewById(R.id.thumbnail);
        // The thumbnail loads off the main thread, so the loop polls the cache up to 200 times
        // with 10 ms sleeps, about two seconds, idling the main looper so the posted result is
        // applied; the cache key is the entry URI string.
        for (int i = 0; i < 200 && EntryListAdapter.bitmapCache.get(withThumb.toString()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(EntryListAdapter.bitmapCache.get(withThumb.toString()));
        assertEquals(8, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        // The on-disk copy is named "thumb_" plus the last path segment of the entry URI, inside
        // the app cache directory.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb_" + withThumb.getLastPathSegment()).exists());
        ImageView none = list.getChildAt(1).findViewById(R.id.thumbnail);
        // An entry with no thumbnail URL shows the default feed drawable.
        assertEquals(R.drawable.rss_feed_default, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topEntryStaysOnTopWhenEntriesAreAdded() {
        // Twelve entries, newest first, so row 0 starts as Entry 11 and scrolling by three row
        // heights puts Entry 8 on top.
        for (int i = 0; i < 12; i++) {
            TestEntries.insert("Entry " + i, "", "", null);
        }
        ListView list = startList();
        list.scrollListBy(list.getChildAt(3).getTop() - list.getChildAt(0).getTop());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Entry 8", text(list, 0, R.id.entry_title).getText().toString());

        // The new entry goes to the head of the list; the count grows to 13 but Entry 8 stays the
        // top visible row.
        TestEntries.insert("Entry 12", "", "", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(13, list.getCount());
        assertEquals("Entry 8", text(list, 0, R.id.entry_title).getText().toString());
    }
}
