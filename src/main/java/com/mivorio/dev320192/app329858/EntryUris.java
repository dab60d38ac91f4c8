package com.mivorio.dev320192.app329858;

import android.net.Uri;

/**
 * Where the feed entries are served: EntriesProvider, one row per entry.
 */
public final class EntryUris {
    public static final String AUTHORITY = "com.mivorio.dev320192.app329858.entries";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/entries");
}
