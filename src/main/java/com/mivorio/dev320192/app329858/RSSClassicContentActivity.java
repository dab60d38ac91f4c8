/*
 * Pages through the entries, starting at the position sent by the list screen and displaying them
 * in the LinkAction mode it passed. Its cursor is queried with the provider's default newest-first
 * order, the same order the list uses, so the position selects the same entry. Lifecycle callbacks
 * are passed on to AdFallbackManager, and onDestroy closes the cursor that the pager adapter reads
 * from.
 */
package com.mivorio.dev320192.app329858;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Pages through the entries, in the list's order, one RSSContentFragment each.
 */
public final class RSSClassicContentActivity extends FragmentActivity {
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_DISPLAY_MODE = "contentDisplayMode";

    /**
     * Used when the intent carries no display mode.
     */
    LinkAction contentDisplayMode = LinkAction.SHOW_RSS_CONTENT;
    private Cursor cursor;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_pager);
        LinkAction mode = (LinkAction) getIntent().getSerializableExtra(EXTRA_DISPLAY_MODE);
        if (mode != null) {
            contentDisplayMode = mode;
        }
        cursor = getContentResolver().query(EntryUris.CONTENT_URI, null, null, null, null);
        ViewPager pager = (ViewPager) findViewById(R.id.content_pager);
        pager.setAdapter(new ContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // Without a position extra the pager opens at the newest entry.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        AdFallbackManager.onCreate(this);
    }

    /**
     * The entry's content, or its summary when it has no content.
     */
    static String getEntryContent(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // An empty content falls back to the summary, which may itself be null.
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }

    @Override
    protected final void onResume() {
        super.onResume();
        AdFallbackManager.onResume(this);
    }

    @Override
    protected final void onPause() {
        AdFallbackManager.onPause(this);
        super.onPause();
    }

    @Override
    protected final void onStop() {
        AdFallbackManager.onStop();
        super.onStop();
    }

    @Override
    protected final void onDestroy() {
        AdFallbackManager.onDestroy();
        // The cursor is closed here, once the pager that reads it is going away.
        cursor.close();
        super.onDestroy();
    }
}
