/*
 * Connects a WebView to an RSSContentFragment. Page start and finish set the fragment's
 * pageLoading flag and call its load hooks. Dial, mail, geo and market links go to other apps, and
 * tapped non-asset links open outside the WebView. Everything else, including every failed
 * hand-off, loads inside the WebView.
 */
package com.mivorio.dev320192.app329858;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that handles opening uris
 */
final class FragmentWebViewClient extends WebViewClient {

	final RSSContentFragment fragment;
	
    FragmentWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}
    
	/**
	 * The flag is set before the hook, so onPageLoadFinished already sees loading as false.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
    	fragment.pageLoading = false;
    	fragment.onPageLoadFinished();
    }
    
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    	fragment.pageLoading = true;
    	fragment.onPageLoadStarted();
    }
    
    /**
     * Every path returns true, so the WebView never loads a URL on its own; each fallback calls
     * loadUrl itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// ACTION_DIAL opens the dialer with the number filled in rather than placing a call. If no
    	// activity handles it, the WebView tries the URL.
    	if (url.startsWith("tel:")) {
            try
            {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception ex)
            {
                view.loadUrl(url);
            }
        }
        // mail, geo and market links are handed to another activity
        else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception ex)
            {
                view.loadUrl(url);
            }
        }
        else
        {
            // A hit test type other than UNKNOWN_TYPE means the navigation came from a tapped
            // element; other navigations load in place.
            WebView.HitTestResult result = view.getHitTestResult();
            if (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE)
            {
                // this is a user request               
                try
                {
                    if (!URLUtil.isAssetUrl(url))
                    {
                        // open outside the webview
                        try
                        {
                            ExternalLinkOpener.openUrl(view.getContext(), url);
                            return true;
                        }
                        catch (ActivityNotFoundException activityException)
                        {
                            // fall back to the webview if no activity is found
                            view.loadUrl(url);
                        }                       
                    }
                    else
                    {
                        // display the URL directly in the webview
                        view.loadUrl(url);                      
                    }
                }
                catch (Exception ex)
                {
                    view.loadUrl(url);
                }
            }
            else
            {
                view.loadUrl(url);
            }
        }
        return true;
    }
}
