package com.mivorio.dev320192.app329858;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Html.ImageGetter that returns the adapter's empty placeholder
 * drawable for every image.
 */
final class EmptyImageGetter implements Html.ImageGetter {

	@Override
	public final Drawable getDrawable(String source) {
		// The same shared instance is returned for every source, including a null one.
		return EntryListAdapter.placeholderDrawable;
	}
}
