/*
 * Slide-in ad that never appears: canShow is false, the layout id is 0 and createView builds no
 * view. Its own show returns false without touching the container, and it keeps the inherited
 * empty lifecycle hooks.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpBannerAd extends SlideInAdView {
    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean onViewInflated(View view) {
        return false;
    }

    @Override
    protected final boolean canShow() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container, AdRequest displayFrom) {
        return false;
    }
}
