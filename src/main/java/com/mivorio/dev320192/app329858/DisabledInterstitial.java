/*
 * Interstitial that is always off: isAdEnabled is false, so tryShowInterstitial returns false
 * without any other work.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;

public final class DisabledInterstitial  extends InterstitialAd {
	@Override
	protected final boolean isAdEnabled() { return false; }
	@Override
	protected final boolean showAd(Activity activity) { return false; }
	@Override
	protected final void loadAd() { }
}
