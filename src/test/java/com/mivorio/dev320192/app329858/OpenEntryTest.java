/*
 * Robolectric tests of opening an entry from the list. The link_action preference decides whether
 * a tap starts RSSClassicContentActivity or a browser view intent, and the content page shows
 * title, date and content or loads the link. getEntryContent falls back to the summary, and
 * FragmentWebViewClient sends dial, mail and anchor links to other activities while loading the
 * rest in place. tapSecondRow inserts two entries, starts the list and taps row 1; openPage starts
 * the content screen with the resulting intent, and @After closes both screens.
 */
package com.mivorio.dev320192.app329858;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OpenEntryTest {
    private ActivityController<EntryListActivity> listScreen;
    private ActivityController<RSSClassicContentActivity> pageScreen;
    private EntryListActivity list;

    @After
    public void closeDatabase() {
        TestEntries.close(pageScreen, listScreen);
    }

    /** Taps the second row of the launcher screen, with the link_action setting if not null. */
    private Intent tapSecondRow(LinkAction action) {
        // A null action leaves the preference unset, so the default action applies.
        if (action != null) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("link_action", action.name()).commit();
        }
        // Inserted first, "Second" lands in row 1 of the newest-first list; the assertions show
        // TestEntries giving it a paragraph of content and a link built from the title's hash
        // code.
        TestEntries.insert("Second", "second summary", "Tue, 15 Dec 2020 09:30:00 +0000", null);
        TestEntries.insert("First", "first summary", "", null);
        listScreen = Robolectric.buildActivity(EntryListActivity.class).setup();
        list = listScreen.get();
        ListView listView = list.findViewById(android.R.id.list);
        // Clicks with the row's view, position and id as a real tap would; the shadow then records
        // whatever activity the click started.
        listView.performItemClick(listView.getChildAt(1), 1, listView.getItemIdAtPosition(1));
        return shadowOf(list).getNextStartedActivity();
    }

    /** The content screen started by intent, and the fragment of its current page. */
    private RSSContentFragment openPage(Intent intent) {
        pageScreen = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup();
        RSSClassicContentActivity activity = pageScreen.get();
        // Idling lets the pager create its page fragments before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.content_pager);
        long id = ((CursorPagerAdapter) pager.getAdapter()).getItemId(pager.getCurrentItem());
        // The fragment is found by the tag that FragmentPagerAdapter-style adapters use, built
        // from the pager id and the current item id.
        return (RSSContentFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + id);
    }

    private static ShadowWebView webView(RSSContentFragment page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.content_webview));
    }

    @Test
    public void tapShowsTheEntryContentByDefault() {
        Intent intent = tapSecondRow(null);
        assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());
        RSSContentFragment page = openPage(intent);
        assertEquals("Second", ((TextView) page.getView().findViewById(R.id.content_title)).getText().toString());
        assertEquals("Dec 15, 2020", ((TextView) page.getView().findViewById(R.id.content_date)).getText().toString());
        // In the default mode the content is loaded as data, with the entry link as base URL.
        assertEquals("<p>content of Second</p>", webView(page).getLastLoadDataWithBaseURL().data);
        assertEquals("https://example.com/" + "Second".hashCode(), webView(page).getLastLoadDataWithBaseURL().baseUrl);
    }

    @Test
    public void openLinkInAppLoadsTheLink() {
        RSSContentFragment page = openPage(tapSecondRow(LinkAction.OPEN_LINK_IN_APP));
        // OPEN_LINK_IN_APP makes the fragment load the link URL itself.
        assertEquals("https://example.com/" + "Second".hashCode(), webView(page).getLastLoadedUrl());
    }

    @Test
    public void openLinkInBrowserViewsTheLink() {
        // OPEN_LINK_IN_BROWSER skips the content screen; the tap starts ACTION_VIEW on the entry
        // link.
        Intent intent = tapSecondRow(LinkAction.OPEN_LINK_IN_BROWSER);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/" + "Second".hashCode()), intent.getData());
    }

    @Test
    public void entryContentFallsBackToTheSummary() {
        // The first row has empty content and yields the summary; the second has content and
        // yields it.
        MatrixCursor cursor = new MatrixCursor(new String[] {"content", "summary"});
        cursor.addRow(new Object[] {"", "the summary"});
        cursor.addRow(new Object[] {"the content", "the summary"});
        cursor.moveToFirst();
        assertEquals("the summary", RSSClassicContentActivity.getEntryContent(cursor));
        cursor.moveToNext();
        assertEquals("the content", RSSClassicContentActivity.getEntryContent(cursor));
        cursor.close();
    }

    @Test
    public void webViewClientRoutesLinksAndShowsProgress() {
        RSSContentFragment page = openPage(tapSecondRow(null));
        WebView view = page.getView().findViewById(R.id.content_webview);
        // A separate client on the same fragment lets the test call the callbacks directly.
        FragmentWebViewClient client = new FragmentWebViewClient(page);

        client.onPageStarted(view, "https://example.com/", null);
        assertTrue(page.pageLoading);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.content_progress).getVisibility());
        client.onPageFinished(view, "https://example.com/");
        assertEquals(View.GONE, page.getView().findViewById(R.id.content_progress).getVisibility());

        // Each handled URL returns true; a tel: URL starts a dial intent and a mailto: URL an
        // intent carrying it, both read through the list screen's shadow.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(list).getNextStartedActivity().getAction());
        assertTrue(client.shouldOverrideUrlLoading(view, "mailto:a@example.com"));
        assertEquals(Uri.parse("mailto:a@example.com"), shadowOf(list).getNextStartedActivity().getData());

        // With an anchor hit, a web link opens as a view intent, but a file asset URL still loads
        // in the WebView.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/"));
        assertEquals(Uri.parse("https://example.org/"), shadowOf(list).getNextStartedActivity().getData());
        assertTrue(client.shouldOverrideUrlLoading(view, "file:///android_asset/page.html"));
        assertEquals("file:///android_asset/page.html", shadowOf(view).getLastLoadedUrl());

        // With an unknown hit type a web link loads in place and no activity is started.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.net/"));
        assertEquals("https://example.net/", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
