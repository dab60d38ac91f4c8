/*
 * Launcher screen that lists the entries from EntriesProvider in a pull-to-refresh list. A pull
 * re-queries the provider and swaps the new cursor into the adapter. A tap is handled according to
 * the "link_action" preference: either it opens the pager screen at that position or it opens the
 * entry's link outside the app. Lifecycle callbacks are passed on to AdFallbackManager, and
 * onDestroy detaches the cursor from the adapter.
 */
package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher screen: the feed's entries, newest first, with pull to refresh.
 */
public final class EntryListActivity extends Activity {
    private PullToRefreshListView pullToRefreshView;
    private EntryListAdapter adapter;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry_list);
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.entry_list);
        final ListView listView = pullToRefreshView.getRefreshableView();
        // The cursor holds every entry, newest first, which is the same order
        // RSSClassicContentActivity queries, so list positions match pager positions.
        adapter = new EntryListAdapter(this, queryEntries(), listView, R.layout.entry_row, (byte) 1);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.empty_view));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEntry(position);
            }
        });
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posting delays the re-query until the current touch handling has returned.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.changeCursor(queryEntries());
                        // This call is required: until it runs, PullToRefreshBase stays in
                        // REFRESHING and ignores every touch.
                        pullToRefreshView.onRefreshComplete();
                    }
                });
            }
        });
        AdFallbackManager.onCreate(this);
        new AdFallbackManager().showNextFallback(findViewById(R.id.entry_list_root));
    }

    private Cursor queryEntries() {
        return getContentResolver().query(EntryUris.CONTENT_URI, null, null, null, null);
    }

    /**
     * Follows the link action of the settings for the entry at this list position.
     */
    final void openEntry(int position) {
        // The preference holds a LinkAction name and falls back to SHOW_RSS_CONTENT when unset;
        // valueOf throws IllegalArgumentException for a stored name that is not a constant.
        LinkAction action = LinkAction.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("link_action", LinkAction.SHOW_RSS_CONTENT.name()));
        new DisabledInterstitial().tryShowInterstitial(this);
        // caseByOrdinal turns the action's ordinal into a case number; a value other than 1, 2 or
        // 3 does nothing.
        switch (LinkActionSwitchMap.caseByOrdinal[action.ordinal()]) {
            case 1:
            case 2:
                Intent intent = new Intent(this, RSSClassicContentActivity.class);
                intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
                // The enum is passed as a Serializable extra, and RSSClassicContentActivity reads
                // it back with getSerializableExtra.
                intent.putExtra(RSSClassicContentActivity.EXTRA_DISPLAY_MODE, action);
                startActivity(intent);
                break;
            case 3:
                Cursor cursor = adapter.getCursor();
                // The click position is used directly as the cursor row, which relies on the
                // adapter's rows matching the cursor's order.
                cursor.moveToPosition(position);
                ExternalLinkOpener.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
                break;
        }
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
        // Detaches the cursor from the adapter before the activity goes away.
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
