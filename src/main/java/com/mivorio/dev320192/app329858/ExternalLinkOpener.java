package com.mivorio.dev320192.app329858;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links outside the app, in whatever handles them (a browser for web links).
 */
public final class ExternalLinkOpener {
    /**
     * Throws ActivityNotFoundException when nothing can open the URL.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
