/*
 * Builds one pager page per cursor row. createFragment reads the row's title, link and pubdate
 * columns plus the entry content from RSSClassicContentActivity, formats the date relative to the
 * current time, and passes all of it with the activity's current contentDisplayMode to
 * RSSContentFragment.newInstance.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class ContentPagerAdapter extends CursorPagerAdapter {

	final RSSClassicContentActivity activity;
	
	public ContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager supportFragmentManager, Cursor cursor) {
		super(context, supportFragmentManager, cursor);
		this.activity = activity;
	}

	@Override
	public final Fragment createFragment(Cursor cursor) {
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String content = RSSClassicContentActivity.getEntryContent(cursor);
		
		// The date stays an empty string when pubdate is null or empty, or cannot be parsed.
		String dateStr = "";
		
		String origDateStr = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		if (origDateStr != null && !origDateStr.equals("")) {
	    	Date entryDate = FeedDateUtils.parseDate(origDateStr);
	    	Date todayDate = new Date();
			
	    	if (entryDate != null) {
	    	    dateStr = FeedDateUtils.formatDate(entryDate, todayDate);
	    	} 
		}
		
		return RSSContentFragment.newInstance(title, link, content, dateStr, activity.contentDisplayMode);
	}
}
