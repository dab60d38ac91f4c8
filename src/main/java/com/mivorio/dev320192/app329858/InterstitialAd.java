/*
 * Decides when a subclass may show an interstitial, keeping its state in a private preferences
 * file. tryShowInterstitial shows an ad only when ads are enabled, the expiry set by the last
 * shown ad has passed, and a countdown of calls has reached zero. A shown ad pushes the expiry ten
 * minutes ahead and starts a new countdown.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public abstract class InterstitialAd {

	boolean enabled = true;
	
	protected abstract boolean isAdEnabled();
	protected abstract boolean showAd(Activity activity);
	protected abstract void loadAd();

    /**
     * commit writes synchronously, so the count is stored before the method returns.
     */
    private static void saveEventCount(Activity activity, int eventCount) {
        SharedPreferences.Editor sharedPrefsEditor = activity.getSharedPreferences("com.mivorio.dev320192.app329858.interstitial", Context.MODE_PRIVATE).edit();
        sharedPrefsEditor.putInt("interstitialAdEventCount", eventCount);
        sharedPrefsEditor.commit();
    }

    private static int initEventCount(Activity activity) {
        // nextInt(3) yields 0 to 2, so a countdown starts at 2, 3 or 4 calls.
        int randomEventCount = new Random().nextInt(3) + 2;
        saveEventCount(activity, randomEventCount);
        return randomEventCount;
    }

    public final boolean tryShowInterstitial(Activity activity) {
        boolean didAdDisplay = false;

        if (activity != null) {
            if(isAdEnabled()) {
                int eventCount = 0;

                // Defaults to -1 when no ad has been shown yet, so the first check passes.
                long lastAdExpiration = activity.getSharedPreferences("com.mivorio.dev320192.app329858.interstitial", Context.MODE_PRIVATE).getLong("interstitialAdExpiration", -1);
                boolean readyToShowAd = (System.currentTimeMillis() > lastAdExpiration);

                if (readyToShowAd) {
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("com.mivorio.dev320192.app329858.interstitial", Context.MODE_PRIVATE);
                    if (sharedPrefs != null) {
                        // -1 marks a missing count, which then gets a new random value.
                        eventCount = sharedPrefs.getInt("interstitialAdEventCount", -1);
                        if (eventCount == -1) {
                            eventCount = initEventCount(activity);
                        }
                    }
                    boolean allowToShowAd = true;

                    // While the count is positive, a call only decrements it. Example: a count of
                    // 2 blocks two calls (2 to 1, then 1 to 0), and the third call may show an ad.
                    if (eventCount > 0) {
                        eventCount--;
                        saveEventCount(activity, eventCount);
                        allowToShowAd = false;
                    }

                    // An ad that could not be shown leaves the expiry and the countdown as they
                    // are, so the next call tries again.
                    if (allowToShowAd && showAd(activity)) {
                        didAdDisplay = true;
                        SharedPreferences.Editor sharedPrefsEditor = activity.getSharedPreferences("com.mivorio.dev320192.app329858.interstitial", Context.MODE_PRIVATE).edit();
                        // next ad is allowed after 10 minutes
                        sharedPrefsEditor.putLong("interstitialAdExpiration", System.currentTimeMillis() + 600000L);
                        sharedPrefsEditor.commit();
                        // Starts a fresh countdown of 2 to 4 calls for the next ad.
                        initEventCount(activity);
                    }
                }
            }
        }

        return didAdDisplay;
    }
}
