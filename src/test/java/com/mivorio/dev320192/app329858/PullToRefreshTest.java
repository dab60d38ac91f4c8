/*
 * Robolectric tests of PullToRefreshListView on the launcher screen. A long pull switches the
 * header label to release, releasing refreshes with the progress visible, and after the scroll
 * back the new entry is listed and the label reverts to pull. A short pull just scrolls back, and
 * the empty view sits inside the pull view until entries arrive. touch sends single-pointer events
 * at a given y to the pull view.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private ActivityController<EntryListActivity> screen;
    private EntryListActivity activity;
    private PullToRefreshListView pullView;
    private TextView label;

    private void start() {
        screen = Robolectric.buildActivity(EntryListActivity.class).setup();
        activity = screen.get();
        pullView = activity.findViewById(R.id.entry_list);
        label = activity.findViewById(R.id.pull_to_refresh_text);
    }

    @After
    public void closeDatabase() {
        TestEntries.close(screen);
    }

    private void touch(int action, float y) {
        // Fixed x of 100 and a zero down time; only y changes between events.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0);
        pullView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** SmoothScrollRunnable times itself by the wall clock. */
    private static void waitForScroll() throws InterruptedException {
        // Idles, sleeps 250 real ms because the scroll uses the wall clock, then idles again to
        // run the frames posted meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(250);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void pullPastTheHeaderRefreshesTheEntries() throws Exception {
        TestEntries.insert("Old", "", "", null);
        start();
        // Inserted after the screen starts, so it only appears once the refresh reloads the list.
        TestEntries.insert("New", "", "", null);
        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_MOVE, 70);
        // Dragging from 70 to 350 carries the header past its full height, which switches the
        // label to release.
        touch(MotionEvent.ACTION_MOVE, 350);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        touch(MotionEvent.ACTION_UP, 350);
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pull_to_refresh_progress).getVisibility());

        waitForScroll();
        ListView list = pullView.getRefreshableView();
        assertEquals(2, list.getCount());
        assertEquals("New", ((TextView) list.getChildAt(0).findViewById(R.id.entry_title)).getText().toString());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
        assertEquals(0, pullView.getScrollY());
    }

    @Test
    public void shortPullDoesNotRefresh() throws Exception {
        TestEntries.insert("Old", "", "", null);
        start();
        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_MOVE, 70);
        touch(MotionEvent.ACTION_MOVE, 100);
        // 50 px of finger travel from the down point gives a scroll of -25: the header offset is
        // half the travel.
        assertEquals(-25, pullView.getScrollY());
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
        waitForScroll();
        assertEquals(0, pullView.getScrollY());
    }

    @Test
    public void emptyViewShowsUntilEntriesArrive() {
        start();
        View empty = activity.findViewById(R.id.empty_view);
        // The empty view is a child of the pull view and shows while the list is hidden.
        assertEquals(pullView, empty.getParent());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, pullView.getRefreshableView().getVisibility());

        TestEntries.insert("First", "", "", null);
        // Idling lets the list see the insert, after which the list shows and the empty view
        // hides.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, pullView.getRefreshableView().getVisibility());
    }
}
