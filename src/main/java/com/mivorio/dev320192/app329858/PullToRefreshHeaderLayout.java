/*
 * Header for a pull-to-refresh list, showing a label, an arrow and a progress spinner. The four
 * state methods set the pull, release or refreshing label and flip, hide or show the arrow and the
 * spinner. The labels and text color can be changed after construction, and a changed label
 * appears on the next state call that uses it.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeaderLayout extends FrameLayout {
    
	private String releaseLabel;
	private String pullLabel;
    private String refreshingLabel;

	private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressView;

    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    public PullToRefreshHeaderLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating with this view as root attaches the layout to it, so headerView is this
        // FrameLayout and the lookups search its new children.
        ViewGroup headerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        labelView = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar)headerView.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // Rotates the arrow about its center from 0 to -180 degrees in 150 ms. fillAfter keeps it
        // turned after the animation ends, and flipDownAnimation turns it back.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 uses the up arrow; every other mode uses the down arrow.
        switch (mode) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Shows the arrow and hides the spinner again after a refresh; the arrow's animation is not
     * cleared here.
     */
    public final void showPullState() {
        labelView.setText(pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Clearing first stops any running flip, so the new one starts cleanly from 0 degrees.
     */
    public final void showReleaseState() {
        labelView.setText(releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipUpAnimation);
    }
    
    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout while the spinner shows.
     */
    public final void showRefreshingState() {
        labelView.setText(refreshingLabel);
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }
    
    public final void showFlipBackState() {
        labelView.setText(pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * The setters only store text; the label view changes at the next state call that uses it.
     */
    public final void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }
    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Applies to the label only; the arrow and the spinner keep their own colors.
     */
    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }

}
