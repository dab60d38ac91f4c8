/*
 * Test helper that adds entry rows through the content resolver the way a feed would, then tears
 * down screens and shuts the provider down so each test releases its database.
 */
package com.mivorio.dev320192.app329858;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Adds entries through the app's provider, as a feed would, and closes its database.
 */
final class TestEntries {
    static Uri insert(String title, String summary, String pubdate, String thumb) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("summary", summary);
        // The link comes from the title's hash code, so a repeated title gives a repeated link;
        // the title "a" hashes to 97, which ends its link.
        values.put("link", "https://example.com/" + title.hashCode());
        values.put("content", "<p>content of " + title + "</p>");
        values.put("pubdate", pubdate);
        values.put("thumb", thumb);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(EntryUris.CONTENT_URI, values);
    }

    /** Destroys the given screens, which closes their cursors, then closes the database. */
    static void close(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            if (screen != null) {
                // Steps back through the lifecycle in order, so destroy runs on a stopped screen.
                screen.pause().stop().destroy();
            }
        }
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient(EntryUris.CONTENT_URI);
        // The provider runs in-process under Robolectric, so the client exposes the local
        // instance; shutdown happens before the client is released.
        client.getLocalContentProvider().shutdown();
        client.close();
    }
}
