/*
 * Keeps one static field per ad provider object and forwards each Activity lifecycle call to every
 * provider field that is set, skipping null ones, in one fixed order. The lifecycle methods are
 * static, so all instances share the providers and the fallback index. As an AdFallbackListener,
 * an instance rewinds that index in resetFallback, and advances it in showNextFallback. That
 * method then searches for a provider, marks the chosen one with this owner and as shown, and
 * hands it a view found under the passed view. The only code here that fills a provider field is
 * showNextFallback, which creates nullBannerSlot when it is first chosen. Until a field is filled,
 * the lifecycle calls pass over it.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements AdFallbackListener {
    /**
     * Compile-time switch that gates the one branch of the fallback search that can pick a
     * provider, and that also feeds maxFallbackIndex.
     */
    private static final boolean LEAD_BOLT_ENABLED = false;
    private static final boolean ADMOB_ENABLED = false;

    private static int networkSlot1 = -1;
    private static int networkSlot2 = -1;
    private static int networkSlot3 = -1;
    private static int networkSlot4 = -1;
    private static int networkSlot5 = 0;

    private static int networkSlot6 = -1;
    private static int networkSlot7 = -1;
    private static int networkSlot8 = -1;
    private static int networkSlot9 = -1;
    private static int networkSlot10 = -1;
    private static int networkSlot11 = -1;
    private static int networkSlot12 = -1;
    private static int networkSlot13 = -1;
    private static int networkSlot14 = -1;
    private static int networkSlot15 = -1;
    private static int networkSlot16 = -1;
    private static int networkSlot17 = -1;
    private static int networkSlot18 = -1;
    private static int networkSlot19 = -1;
    private static int networkSlot20 = -1;
    private static int networkSlot21 = -1;
    private static int networkSlot22 = -1;
    private static boolean initialized = false;

    /**
     * Static, so every instance shares it; showNextFallback increments it before each search and
     * resetFallback sets it back to 0.
     */
    private static int currentFallbackIndex = 0;
    private static ActivityHook activityHook;
    private static NullInlineSlot nullInlineSlot;
    private static NullFooterSlot nullFooterSlot;
    private static ThirdAdNetwork thirdAdNetwork;
    private static NullBannerSlot nullBannerSlot;
    private static FifthAdNetwork fifthAdNetwork;
    private static NoOpBannerAd noOpBannerAd;
    private static SixthAdNetwork sixthAdNetwork;
    private static NoOpInterstitialAd noOpInterstitialAd;
    private static SeventhAdNetwork seventhAdNetwork;
    private static EighthAdNetwork eighthAdNetwork;
    /**
     * Highest index the fallback search tries; set once when the class loads.
     */
    private static final int maxFallbackIndex;

    static {
        // Math.max of 1 or 0 against 7 is 7 either way, so the search tries indices up to 7.
        maxFallbackIndex = Math.max(LEAD_BOLT_ENABLED ? 1 : 0, 7);
    }

    /**
     * The null checks let this run before any provider exists, in which case it makes no calls.
     */
    static void onCreate(Activity activity) {
        if (activityHook != null) {
            activityHook.onCreate(activity);
        }
        if (nullInlineSlot != null) {
            nullInlineSlot.onCreate(activity);
        }
        if (nullFooterSlot != null) {
            nullFooterSlot.onCreate(activity);
        }
        if (thirdAdNetwork != null) {
            thirdAdNetwork.onCreate(activity);
        }
        if (nullBannerSlot != null) {
            nullBannerSlot.onCreate(activity);
        }
        if (fifthAdNetwork != null) {
            fifthAdNetwork.onCreate(activity);
        }
        if (noOpBannerAd != null) {
            noOpBannerAd.onCreate(activity);
        }
        if (sixthAdNetwork != null) {
            sixthAdNetwork.onCreate(activity);
        }
        if (noOpInterstitialAd != null) {
            noOpInterstitialAd.onCreate(activity);
        }
        if (seventhAdNetwork != null) {
            seventhAdNetwork.onCreate(activity);
        }
        if (eighthAdNetwork != null) {
            eighthAdNetwork.onCreate(activity);
        }
    }

    static void onDestroy() {
        if (AdFallbackManager.activityHook != null) {
            final ActivityHook activityHook = AdFallbackManager.activityHook;
        }
        if (AdFallbackManager.nullInlineSlot != null) {
            final NullInlineSlot nullInlineSlot = AdFallbackManager.nullInlineSlot;
        }
        if (AdFallbackManager.nullFooterSlot != null) {
            final NullFooterSlot nullFooterSlot = AdFallbackManager.nullFooterSlot;
        }
        if (AdFallbackManager.thirdAdNetwork != null) {
            final ThirdAdNetwork thirdAdNetwork = AdFallbackManager.thirdAdNetwork;
        }
        if (AdFallbackManager.nullBannerSlot != null) {
            final NullBannerSlot nullBannerSlot = AdFallbackManager.nullBannerSlot;
        }
        if (AdFallbackManager.fifthAdNetwork != null) {
            final FifthAdNetwork fifthAdNetwork = AdFallbackManager.fifthAdNetwork;
        }
        if (AdFallbackManager.noOpBannerAd != null) {
            final NoOpBannerAd noOpBannerAd = AdFallbackManager.noOpBannerAd;
        }
        if (AdFallbackManager.sixthAdNetwork != null) {
            final SixthAdNetwork sixthAdNetwork = AdFallbackManager.sixthAdNetwork;
        }
        if (AdFallbackManager.noOpInterstitialAd != null) {
            final NoOpInterstitialAd noOpInterstitialAd = AdFallbackManager.noOpInterstitialAd;
        }
        if (AdFallbackManager.seventhAdNetwork != null) {
            final SeventhAdNetwork seventhAdNetwork = AdFallbackManager.seventhAdNetwork;
        }
        if (AdFallbackManager.eighthAdNetwork != null) {
            final EighthAdNetwork eighthAdNetwork = AdFallbackManager.eighthAdNetwork;
        }
    }

    /**
     * Same order and null skipping as onCreate, passing the activity to each provider's onPause.
     */
    static void onPause(Activity activity) {
        if (activityHook != null) {
            activityHook.onPause(activity);
        }
        if (nullInlineSlot != null) {
            nullInlineSlot.onPause(activity);
        }
        if (nullFooterSlot != null) {
            nullFooterSlot.onPause(activity);
        }
        if (thirdAdNetwork != null) {
            thirdAdNetwork.onPause(activity);
        }
        if (nullBannerSlot != null) {
            nullBannerSlot.onPause(activity);
        }
        if (fifthAdNetwork != null) {
            fifthAdNetwork.onPause(activity);
        }
        if (noOpBannerAd != null) {
            noOpBannerAd.onPause(activity);
        }
        if (sixthAdNetwork != null) {
            sixthAdNetwork.onPause(activity);
        }
        if (noOpInterstitialAd != null) {
            noOpInterstitialAd.onPause(activity);
        }
        if (seventhAdNetwork != null) {
            seventhAdNetwork.onPause(activity);
        }
        if (eighthAdNetwork != null) {
            eighthAdNetwork.onPause(activity);
        }
    }

    static void onStop() {
    }

    /**
     * Same order and null skipping as onCreate, passing the activity to each provider's onResume.
     */
    static void onResume(Activity activity) {
        if (activityHook != null) {
            activityHook.onResume(activity);
        }
        if (nullInlineSlot != null) {
            nullInlineSlot.onResume(activity);
        }
        if (nullFooterSlot != null) {
            nullFooterSlot.onResume(activity);
        }
        if (thirdAdNetwork != null) {
            thirdAdNetwork.onResume(activity);
        }
        if (nullBannerSlot != null) {
            nullBannerSlot.onResume(activity);
        }
        if (fifthAdNetwork != null) {
            fifthAdNetwork.onResume(activity);
        }
        if (noOpBannerAd != null) {
            noOpBannerAd.onResume(activity);
        }
        if (sixthAdNetwork != null) {
            sixthAdNetwork.onResume(activity);
        }
        if (noOpInterstitialAd != null) {
            noOpInterstitialAd.onResume(activity);
        }
        if (seventhAdNetwork != null) {
            seventhAdNetwork.onResume(activity);
        }
        if (eighthAdNetwork != null) {
            eighthAdNetwork.onResume(activity);
        }
    }

    @Override
    public final void resetFallback() {
        // With the index at 0, the next showNextFallback starts its search at 1.
        currentFallbackIndex = 0;
    }

    @Override
    public final void showNextFallback(View view) {
        View adView;
        // A null view leaves the index unchanged and does nothing else.
        if (view != null) {
            // The shared index moves forward before the search and the loop only advances its
            // local copy, so each call starts one past where the previous call started; from 0 the
            // first search starts at 1.
            int i = currentFallbackIndex + 1;
            currentFallbackIndex = i;
            SlideInAdView slideInAdView;
            while (true) {
                // Passing maxFallbackIndex ends the search with no provider; starting from 1 that
                // takes the seven tries 1 through 7.
                if (i > maxFallbackIndex) {
                    slideInAdView = null;
                    break;
                }
                // A chosen banner slot is created once and kept in its static field, so later
                // searches and the lifecycle forwarding reuse the same object.
                if (LEAD_BOLT_ENABLED && i == -1) {
                    if (nullBannerSlot == null) {
                        nullBannerSlot = new NullBannerSlot();
                    }
                    slideInAdView = nullBannerSlot;
                    break;
                }
                ++i;
            }
            if (slideInAdView != null) {
                // shown is set before the view lookup, so it stays true even when no matching view
                // is found.
                slideInAdView.owner = this;
                slideInAdView.shown = true;
            }
            // The provider's layout id and the given view go to ViewFinder.findView; only a
            // non-null result reaches onViewInflated, whose boolean result is ignored.
            if (slideInAdView != null && (adView = ViewFinder.findView(view, slideInAdView.getLayoutId())) != null) {
                slideInAdView.onViewInflated(adView);
            }
        }
    }
}
