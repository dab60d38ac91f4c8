package com.mivorio.dev320192.app329858;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the header scroll from stepFrom to stepTo over about 190 ms, reposting itself every 16 ms
 * on the given handler.
 */
final class  SmoothScrollRunnable implements Runnable {
    private final Interpolator interpolator;
    private final int stepTo;
    private final int stepFrom;
    private final Handler handler;
    private boolean continueRunning = true;
    private long startTimeMillis = -1;
    private int currentY = -1;

    final PullToRefreshBase target;
    
    public SmoothScrollRunnable(PullToRefreshBase target, Handler handler, int fromY, int toY) {
    	this.target = target;
        this.handler = handler;
        this.stepFrom = fromY;
        this.stepTo = toY;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Also stops a run already in progress from reposting, because continueRunning is checked
     * before each post.
     */
    public final void stop() {
        this.continueRunning = false;
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        /**
         * Only set startTimeMillis if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTimeMillis == -1) {
            // The first run only records the start time and does not move the header. currentY
            // stays -1, so it reposts.
            startTimeMillis = System.currentTimeMillis();
        } else {
            /**
             * Elapsed time over a 190 ms scroll, scaled to 0..1000 in long
             */
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTimeMillis)) / 190;
            // For example, 95 ms elapsed gives 500. Anything past 190 ms clamps to 1000, so the
            // last step lands exactly on stepTo.
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

            final int deltaY = Math.round((stepFrom - stepTo) * interpolator.getInterpolation(normalizedTime / 1000f));
            this.currentY = stepFrom - deltaY;
            
            target.setHeaderScroll(currentY);
        }
        
        // If we're not at the target Y, keep going...
        if (continueRunning && stepTo != currentY) {
            handler.postDelayed(this, 16);
        }
    }
}
