/*
 * Base for ads that are inflated into a container and may later slide out of sight. show builds
 * the view through createView, which asks the subclass canShow, inflates its layout and lets it
 * bind the view, and then adds the view to the container. For UP or DOWN, and only when
 * NetworkChecker reports a connection, show schedules a delayed 500 ms slide by the view's own
 * height. The lifecycle hooks do nothing unless overridden; AdFallbackManager sets owner and
 * shown.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class SlideInAdView {
    /**
     * Set by AdFallbackManager.showNextFallback to itself when it picks this ad.
     */
    AdFallbackListener owner;
    boolean shown = false;

    protected void onCreate(Activity activity) {
    }

    protected void onPause(Activity activity) {
    }

    protected void onResume(Activity activity) {
    }

    protected abstract int getLayoutId();

    protected abstract boolean onViewInflated(View view);

    protected abstract boolean canShow();

    /**
     * getLayoutId is called even when canShow is false; a false canShow or null inflater yields
     * null, which show treats as nothing to add.
     */
    public View createView(LayoutInflater inflater) {
        View view = null;
        int layoutId = getLayoutId();
        if (canShow() && inflater != null) {
            // Inflated without a parent, so the layout root's own layout params are not applied.
            view = inflater.inflate(layoutId, null);
            if (view != null) {
                // The boolean from onViewInflated is ignored; the view is returned either way.
                onViewInflated(view);
            }
        }
        return view;
    }

    public boolean show(Activity activity, ViewGroup container, AdRequest displayFrom) {
        // A null activity or container returns false before any view is built.
        if (activity == null || container == null) {
            return false;
        }

        View view = createView(activity.getLayoutInflater());
        if (view == null) {
            return false;
        }
        container.addView(view);

        switch (displayFrom) {
            // With no connection reported, the view is added but never slides away.
            case UP: {
                // Twenty seconds after showing, slides the view up by its own height.
                if (NetworkChecker.isConnected(activity)) {
                    // new Handler() binds to the calling thread's looper, so show has to run on a
                    // thread that has one.
                    Handler handler = new Handler();
                    // Deltas are relative to the view's own size: Y goes from 0 to -1 times its
                    // height, ending fully above where it was.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, -1.0f);
                    animation.setDuration(500L);
                    // A factor of 1.0 gives the plain quadratic speed-up.
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new ViewAnimationListener(view));
                    handler.postDelayed(new DelayedAnimationStarter(view, animation), 20000L);
                }
                break;
            }
            case DOWN: {
                // Twenty seconds after showing, slides the view down by its own height.
                if (NetworkChecker.isConnected(activity)) {
                    Handler handler = new Handler();
                    // Same as UP but ending at +1 times its height, fully below where it was.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 1.0f);
                    animation.setDuration(500L);
                    animation.setInterpolator(new AccelerateInterpolator(1.0f));
                    animation.setAnimationListener(new ViewAnimationListener(view));
                    handler.postDelayed(new DelayedAnimationStarter(view, animation), 20000L);
                }
                break;
            }
            // Any other AdRequest value leaves the view in place with no slide.
            default:
                break;
        }
        // True means the view was added, whether or not a slide was scheduled.
        return true;
    }
}
