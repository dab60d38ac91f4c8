/*
 * Shows one feed entry. newInstance packs the title, link, content, date and a LinkAction mode
 * into the arguments bundle, and onCreateView reads them back to fill the title and date text
 * views and load the WebView. The mode decides whether the WebView loads the link itself or
 * renders the stored content as HTML with the link as its base URL. The WebViewClient is handed
 * this fragment, and the tests show its page start and finish callbacks setting pageLoading and
 * toggling the progress view that onCreateView looks up.
 */
package com.mivorio.dev320192.app329858;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One entry: its title, date and, by the display mode, its content or its link in a WebView.
 */
public final class RSSContentFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_LINK = "link";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_DATE = "date";
    private static final String ARG_MODE = "mode";

    /**
     * Package-private so the web view client can set it; the tests see it true after a page starts
     * loading.
     */
    boolean pageLoading = false;
    private View progressView;

    public static RSSContentFragment newInstance(String title, String link, String content, String date, LinkAction mode) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_LINK, link);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_DATE, date);
        // Stored as a Serializable and cast back in onCreateView; a null mode would make the
        // ordinal lookup there throw.
        args.putSerializable(ARG_MODE, mode);
        RSSContentFragment fragment = new RSSContentFragment();
        // Passing the values through the arguments bundle rather than fields keeps them when the
        // framework recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.content_page, container, false);
        // A null title gives empty text; otherwise the title is rendered as HTML with the list
        // adapter's image getter, which turns an img tag into a placeholder character.
        String title = args.getString(ARG_TITLE);
        ((TextView) view.findViewById(R.id.content_title)).setText(title != null ? Html.fromHtml(title, EntryListAdapter.imageGetter, null) : "");
        ((TextView) view.findViewById(R.id.content_date)).setText(args.getString(ARG_DATE));
        // Kept for onPageLoadStarted and onPageLoadFinished, which would throw if called before
        // this view exists.
        progressView = view.findViewById(R.id.content_progress);

        WebView webView = (WebView) view.findViewById(R.id.content_webview);
        webView.setWebViewClient(new FragmentWebViewClient(this));
        String link = args.getString(ARG_LINK);
        LinkAction mode = (LinkAction) args.getSerializable(ARG_MODE);
        // LinkActionSwitchMap maps the enum ordinal to a case number; only case 2 loads the link,
        // which the tests reach with OPEN_LINK_IN_APP, and every other mapped value renders the
        // content.
        switch (LinkActionSwitchMap.caseByOrdinal[mode.ordinal()]) {
            case 2:
                webView.loadUrl(link);
                break;
            default:
                // The link becomes the base URL, so relative links and images in the content
                // resolve against the entry's page.
                webView.loadDataWithBaseURL(link, args.getString(ARG_CONTENT), "text/html", "utf-8", null);
                break;
        }
        return view;
    }

    final void onPageLoadStarted() {
        progressView.setVisibility(View.VISIBLE);
    }

    final void onPageLoadFinished() {
        progressView.setVisibility(View.GONE);
    }
}
