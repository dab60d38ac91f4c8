package com.mivorio.dev320192.app329858;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly, so a pending delayed post does not keep it alive. The run is skipped if
 * the view was collected or is GONE.
 */
final class DelayedAnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public DelayedAnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.viewRef.get();
        if (view != null && animation != null && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }
}
