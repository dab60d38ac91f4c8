/*
 * Stores the feed entries in an SQLite table and serves them through content URIs, along with one
 * cached thumbnail file per entry. The list URI returns every row, and an "entries/<id>" URI
 * returns just that row. Rows come newest first unless the caller gives a sort order. insert
 * notifies the list URI, and query registers every cursor on that same URI, so open cursors are
 * told to reload after each insert. openFile reads the entry's thumb column through query,
 * downloads the image once into the cache dir and opens the cached file read-only. Delete and
 * update are refused.
 */
package com.mivorio.dev320192.app329858;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Serves the feed entries from an SQLite table, newest first, and the thumbnail image of each entry
 * through openFile on the entry's URI.
 */
public final class EntriesProvider extends ContentProvider {
    private static final String TABLE = "entries";
    private static final int ENTRIES = 1;
    private static final int ENTRY = 2;
    /**
     * "entries" maps to ENTRIES and "entries/#" to ENTRY, where # matches only a numeric segment;
     * any other URI gives NO_MATCH, which query treats like the list and getType reports as a
     * directory.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI(EntryUris.AUTHORITY, "entries", ENTRIES);
        matcher.addURI(EntryUris.AUTHORITY, "entries/#", ENTRY);
    }

    private SQLiteOpenHelper helper;

    @Override
    public final boolean onCreate() {
        // SQLiteOpenHelper opens the database lazily on the first getReadableDatabase or
        // getWritableDatabase call, and its onCreate runs only when the file does not exist yet.
        helper = new SQLiteOpenHelper(getContext(), "entries.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids growing, so the default "_id DESC" order puts the most
                // recent insert first.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, summary TEXT,"
                        + " link TEXT, content TEXT, pubdate TEXT, thumb TEXT, media_link TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (matcher.match(uri) == ENTRY) {
            selection = "_id = ?";
            selectionArgs = new String[] {uri.getLastPathSegment()};
        }
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null,
                sortOrder != null ? sortOrder : "_id DESC");
        // The list URI is used even for single-entry cursors, so the notifyChange in insert
        // reaches all of them.
        cursor.setNotificationUri(getContext().getContentResolver(), EntryUris.CONTENT_URI);
        return cursor;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(EntryUris.CONTENT_URI, null);
        return ContentUris.withAppendedId(EntryUris.CONTENT_URI, id);
    }

    /**
     * The image named by the entry's thumb URL, fetched once into the cache dir and served from
     * there.
     */
    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String thumb = null;
        // Going through query means an entry URI limits the lookup to that one row.
        Cursor cursor = query(uri, new String[] {"thumb"}, null, null, null);
        if (cursor.moveToFirst()) {
            thumb = cursor.getString(0);
        }
        cursor.close();
        // A missing row, a null thumb and an empty thumb all end as FileNotFoundException, the one
        // checked exception openFile may throw.
        if (thumb == null || thumb.equals("")) {
            throw new FileNotFoundException("no thumbnail for " + uri);
        }
        // parseId reads the numeric last segment, so entry 42 caches to thumb_42 in the cache dir.
        File file = new File(getContext().getCacheDir(), "thumb_" + ContentUris.parseId(uri));
        // Once the file exists no network request is made, and the download runs on the calling
        // thread.
        if (!file.exists()) {
            fetch(thumb, file);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static void fetch(String url, File file) throws FileNotFoundException {
        // Writing to a ".part" file and renaming it afterwards means the exists check in openFile
        // never sees a half-written image under the final name.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ex) {
            // The partial file is removed, and the IOException becomes FileNotFoundException so it
            // passes through openFile's signature.
            part.delete();
            throw new FileNotFoundException("can't fetch " + url + ": " + ex);
        }
        part.renameTo(file);
    }

    @Override
    public final String getType(Uri uri) {
        // Only an entry URI is typed as a single item; everything else is typed as a directory of
        // entries.
        return matcher.match(uri) == ENTRY ? "vnd.android.cursor.item/vnd.mivorio.entry" : "vnd.android.cursor.dir/vnd.mivorio.entry";
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("entries are not deleted through the app");
    }

    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("entries are not updated through the app");
    }

    @Override
    public final void shutdown() {
        // Closes the database helper created in onCreate.
        helper.close();
    }
}
