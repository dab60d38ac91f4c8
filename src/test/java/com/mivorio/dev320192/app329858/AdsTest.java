/*
 * Robolectric tests of the ad helpers. They cover a slide-in slot that needs both an activity and
 * a container and hides itself after a delay, and an interstitial throttled by an event countdown
 * and an expiry time kept in a private preferences file. They also check that a disabled
 * interstitial writes no preferences, and run both screens through their lifecycle with the ad
 * calls in place.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * A fresh activity and preferences handle per test instance; the file name matches the one the
     * interstitial uses, so tests seed and read its keys directly.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences prefs =
            activity.getSharedPreferences("com.mivorio.dev320192.app329858.interstitial", Context.MODE_PRIVATE);

    /** An interstitial with ads switched on that counts its shows. */
    static final class CountingInterstitial extends InterstitialAd {
        /**
         * Counts showAd calls, letting a test tell a skipped show from a made one.
         */
        int shows;

        @Override
        protected boolean isAdEnabled() { return true; }
        @Override
        protected boolean showAd(Activity activity) { shows++; return true; }
        @Override
        protected void loadAd() { }
    }

    @Test
    public void slideInShowsOnlyWithActivityAndContainerAndSlidesOutLater() {
        // The slot inflates an app layout only to have some view, and canShow is true, so only the
        // show arguments decide the outcome.
        SlideInAdView slot = new SlideInAdView() {
            @Override
            protected int getLayoutId() { return R.layout.content_pager; }
            @Override
            protected boolean onViewInflated(View view) { return true; }
            @Override
            protected boolean canShow() { return true; }
        };
        ViewGroup container = new FrameLayout(activity);
        assertFalse(slot.show(null, container, AdRequest.UP));
        assertFalse(slot.show(activity, null, AdRequest.UP));
        // With both an activity and a container present, the slot adds its view as the container's
        // first child, visible.
        assertTrue(slot.show(activity, container, AdRequest.DOWN));
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        // Advancing the main looper 21 seconds runs the delayed slide-out, after which the view is
        // GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void interstitialCountsDownThenWaitsForItsExpiry() {
        CountingInterstitial ad = new CountingInterstitial();
        // A count of 1 makes the first call count down to 0 without showing; the next call shows,
        // then resets the count to a value from 2 to 4 and sets an expiry more than 590 seconds
        // ahead.
        prefs.edit().putInt("interstitialAdEventCount", 1).commit();
        assertFalse(ad.tryShowInterstitial(activity));
        assertEquals(0, prefs.getInt("interstitialAdEventCount", -1));
        assertTrue(ad.tryShowInterstitial(activity));
        assertEquals(1, ad.shows);
        int countdown = prefs.getInt("interstitialAdEventCount", -1);
        assertTrue(countdown >= 2 && countdown <= 4);
        assertTrue(prefs.getLong("interstitialAdExpiration", 0) > System.currentTimeMillis() + 590000L);

        // A zero count alone is not enough while the expiry is still ahead; once the expiry is in
        // the past the ad shows, and a null activity always gets false.
        prefs.edit().putInt("interstitialAdEventCount", 0).commit();
        assertFalse(ad.tryShowInterstitial(activity));
        assertEquals(1, ad.shows);
        prefs.edit().putLong("interstitialAdExpiration", System.currentTimeMillis() - 1).commit();
        assertTrue(ad.tryShowInterstitial(activity));
        assertFalse(ad.tryShowInterstitial(null));
    }

    @Test
    public void disabledInterstitialLeavesPreferencesAlone() {
        assertFalse(new DisabledInterstitial().tryShowInterstitial(activity));
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void screensRunTheirWholeLifecycleWithTheAdCalls() {
        // Needs at least one entry so both screens have something to show; close then finishes
        // both controllers and releases the database.
        TestEntries.insert("Entry", "", "", null);
        TestEntries.close(Robolectric.buildActivity(EntryListActivity.class).setup(),
                Robolectric.buildActivity(RSSClassicContentActivity.class).setup());
    }
}
