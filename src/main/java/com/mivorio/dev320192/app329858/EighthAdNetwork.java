// Stand-in: an ad network whose SDK is not part of this app. No ads are served here.
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A slot that never shows anything. No view is created, show and canShow report false, and the
 * layout id is 0.
 */
public final class EighthAdNetwork extends SlideInAdView {
	
	@Override
	public final View createView(LayoutInflater layoutInflater) { return null; }
	@Override
	public final boolean show(Activity activity, ViewGroup contentView, AdRequest adRequest) { return false; }
	@Override
	protected final boolean canShow() { return false; }
	@Override
	protected final boolean onViewInflated(View slideInAdView) { return false; }
	@Override
	protected final int getLayoutId() { return 0; }	
}
