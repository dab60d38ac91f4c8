package com.mivorio.dev320192.app329858;

import android.view.View;

/**
 * Picks the next ad slot to show when the current one has nothing to show.
 */
public interface AdFallbackListener {
    void resetFallback();

    void showNextFallback(View view);
}
