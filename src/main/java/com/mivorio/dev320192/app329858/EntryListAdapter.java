/*
 * Fills list rows with RSS entries from a cursor. newView inflates the row layout and keeps its
 * child views in an EntryViewHolder tag. bindView then writes the title as HTML, the summary and a
 * relative date, and, when thumbnails are on, a bitmap from the shared soft-reference cache or one
 * loaded by a ThumbnailLoadTask. Because the adapter is built with autoRequery set, a data change
 * calls onContentChanged, which notes the top entry by id, lets the requery run and scrolls back
 * to that entry.
 */
package com.mivorio.dev320192.app329858;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Adapter for displaying a list of RSS entries
 */
public final class EntryListAdapter extends CursorAdapter {

    protected final LayoutInflater inflater;

    protected Context context;
    protected int layoutRes;

    protected int idColumn;
    protected int titleColumn;
    protected int summaryColumn;
    protected int linkColumn;
    protected int contentColumn;
    protected int pubDateColumn;
    protected int thumbColumn;
    protected int mediaLinkColumn;

    protected int titleViewId;
    protected int descriptionViewId;
    protected int dateViewId;
    protected int thumbnailViewId;

    /**
     * Color 0 is fully transparent, so images inside titles render as this one shared invisible
     * drawable, which EmptyImageGetter hands out.
     */
    protected static ColorDrawable placeholderDrawable = new ColorDrawable(0);

    /**
     * Passed to Html.fromHtml for titles, so img tags get the placeholder and nothing is fetched.
     */
    static Html.ImageGetter imageGetter = new EmptyImageGetter();

    protected boolean useMediaLink = false;
    protected boolean showThumbnails = false;
    /**
     * When both are non-zero, newView resizes the thumbnail and its selector to this size; 0 keeps
     * the layout's own size.
     */
    protected int thumbWidth = 0;
    protected int thumbHeight = 0;
    protected int thumbGravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;

    protected ListView listView;
    /**
     * Set when the list has a header row above the entries, which makes list positions one higher
     * than cursor positions.
     */
    protected boolean hasHeaderRow;

    /**
     * Thumbnails keyed by the entry's content URI string and shared by every adapter. Soft
     * references let the garbage collector reclaim bitmaps under memory pressure, bindView drops a
     * key whose bitmap was cleared, and ThumbnailLoadTask adds a key after each successful decode.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);

    /**
     * Column indexes are resolved once here. getColumnIndexOrThrow throws IllegalArgumentException
     * if any of the eight columns is missing, so the query must select all of them. Passing true
     * to the superclass turns on autoRequery.
     */
    public EntryListAdapter(Context context, Cursor cursor, ListView listView, int rowViewId) {
        super(context, cursor, true);

        this.context = context;

        inflater = LayoutInflater.from(context);
        layoutRes = rowViewId;

        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        this.listView = listView;
        hasHeaderRow = false;
    }

    /**
     * Constructor that enables thumbnails
     *
     * @param context             The context.
     * @param cursor              The database cursor.
     */
    public EntryListAdapter(Context context, Cursor cursor, ListView listView, int rowViewId, byte withThumbnails) {
        super(context, cursor, true);

        this.context = context;

        inflater = LayoutInflater.from(context);
        layoutRes = rowViewId;

        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        pubDateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");

        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;

        // Without this id and flag, newView looks up no thumbnail view and bindView skips
        // thumbnails.
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;

        this.listView = listView;
        hasHeaderRow = false;
    }

    /**
     * A view without an EntryViewHolder tag, meaning one not made by newView, is left as it is.
     * Each part is bound only when the row layout contains its view.
     */
    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        if (view != null && cursor != null) {
            EntryViewHolder holder = (EntryViewHolder) view.getTag();

            if (holder != null) {
                // Kept on the holder so that onContentChanged can tell which entry the top visible
                // row shows.
                holder.entryId = cursor.getInt(idColumn);

                if (showThumbnails && holder.thumbnailView != null) {
                    ImageView thumbnailView = holder.thumbnailView;

                    if (thumbnailView != null && cursor != null) {
                        // A recycled row may still be tagged with an older load. Clearing the tag
                        // makes that task's onPostExecute find a different tag, so it leaves this
                        // view alone.
                        thumbnailView.setTag(null);

                        try {
                            // The entry's content URI is both the cache key and the stream that
                            // ThumbnailLoadTask opens. For example, entry id 42 gives CONTENT_URI
                            // with /42 appended.
                            Uri id = ContentUris.withAppendedId(EntryUris.CONTENT_URI, cursor.getInt(idColumn));

                            if (id != null) {
                                String idString = id.toString();
                                Bitmap bitmap = null;

                                SoftReference<Bitmap> cachedRef = bitmapCache.get(idString);
                                if (cachedRef != null) {
                                    bitmap = cachedRef.get();
                                    if (bitmap == null) {
                                        // The bitmap was reclaimed, so the stale key is dropped
                                        // and a fresh load follows below.
                                        bitmapCache.remove(idString);
                                    }
                                }

                                if (bitmap != null) {
                                    thumbnailView.setImageBitmap(bitmap);
                                    thumbnailView.setTag(null);
                                } else {
                                    // The URL only decides whether a thumbnail exists; the task
                                    // loads from the entry URI, not from this URL. media_link is
                                    // tried first when useMediaLink is set, and thumb is used when
                                    // that is null or empty.
                                    String imageUrl = null;
                                    if (useMediaLink) {
                                        imageUrl = cursor.getString(mediaLinkColumn);
                                    }
                                    if (imageUrl == null || imageUrl.equals("")) {
                                        imageUrl = cursor.getString(thumbColumn);
                                    }
                                    if (imageUrl != null && !imageUrl.equals("")) {
                                        // Blanks the recycled row's old thumbnail while the new
                                        // one loads.
                                        thumbnailView.setImageBitmap(null);
                                        ThumbnailLoadTask thumbnailTask = new ThumbnailLoadTask(this, thumbnailView);
                                        thumbnailView.setTag(thumbnailTask);
                                        thumbnailTask.execute(id);
                                    } else {
                                        // Neither column has a URL, so the default feed icon is
                                        // shown and no load starts.
                                        thumbnailView.setImageResource(R.drawable.rss_feed_default);
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // don't crash, just don't show a thumbnail
                        }
                    }
                }

                if (holder.titleView != null) {
                    String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // Tags and entities in the title are rendered, and any images become the
                        // transparent placeholder.
                        CharSequence convertedTitle = Html.fromHtml(title, imageGetter, null);
                        holder.titleView.setText(convertedTitle);
                    } else {
                        holder.titleView.setText("");
                    }
                }

                if (holder.descriptionView != null) {
                    String content = cursor.getString(summaryColumn);
                    if (content != null) {
                        // The summary shows only when it is non-empty and differs from the title;
                        // otherwise the view is GONE and the row collapses. Leading whitespace is
                        // cut, so "   News" becomes "News".
                        if (!(content.equals(cursor.getString(titleColumn))) && !content.equals("")) {
                            CharSequence convertedContent;
                            convertedContent = content.replaceAll("^\\s+", "");
                            holder.descriptionView.setText(convertedContent);
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if (holder.dateView != null) {
                    String entryDateStr = cursor.getString(pubDateColumn);
                    // A date that fails to parse clears the text but leaves visibility as it was.
                    // Only a successful parse sets the view VISIBLE.
                    if (entryDateStr != null && !entryDateStr.equals("")) {
                        Date entryDate = FeedDateUtils.parseDate(entryDateStr);
                        Date todayDate = new Date();
                        if (entryDate != null) {
                            holder.dateView.setText(FeedDateUtils.formatDate(entryDate, todayDate));
                            holder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Inflates without attaching, because the list adds the row itself. findViewById gives null
     * for ids the layout lacks, and bindView checks for that before each use.
     */
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup group) {
        View view = inflater.inflate(layoutRes, group, false);

        if (view != null) {
            EntryViewHolder holder = new EntryViewHolder();
            holder.titleView = (TextView) view.findViewById(titleViewId);
            holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
            holder.dateView = (TextView) view.findViewById(dateViewId);

            ImageView thumbView;
            if (showThumbnails) {
                thumbView = (ImageView) view.findViewById(thumbnailViewId);
                holder.thumbnailView = thumbView;
            } else {
                holder.thumbnailView = null;
            }

            // If the layout has a selector overlay, it gets the same size so it covers the
            // thumbnail exactly.
            if (thumbWidth != 0 && thumbHeight != 0 && holder.thumbnailView != null) {
                thumbView = holder.thumbnailView;
                FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER);
                thumbView.setLayoutParams(lParams);
                thumbView = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (thumbView != null) {
                    thumbView.setLayoutParams(new FrameLayout.LayoutParams(thumbWidth, thumbHeight, Gravity.CENTER));
                }
            }

            view.setTag(holder);
        }
        return view;
    }

    /**
     * A savedId of -1 means no entry was recorded, and the scroll position is then left to the
     * list.
     */
    @Override
    protected final void onContentChanged() {
        int listPos = 0;
        int listOffset = 0;
        int savedId = -1;

        if (listView != null) {
            listPos = listView.getFirstVisiblePosition();
            // The header occupies list position 0, so one is subtracted. A result of -1 means the
            // header itself is at the top, and no entry is saved.
            if (hasHeaderRow) {
                listPos--;
            }

            if (listPos >= 0) {
                View v = listView.getChildAt(0);
                if (v != null) {
                    EntryViewHolder h = (EntryViewHolder) v.getTag();
                    if (h != null) {
                        savedId = h.entryId;
                    }
                }
            }
        }

        // With autoRequery on, the superclass requeries the cursor here, so positions can shift.
        super.onContentChanged();

        // restore the scroll position to the entry that was at the top before the change
        if (savedId != -1 && listView != null) {
            Cursor c = getCursor();

            if (c != null && !c.isClosed() && c.moveToFirst()) {
                int i = 0;

                boolean isFound = false;

                // Linear scan of the requeried cursor; i ends as the saved entry's new cursor
                // index.
                do {
                    if (c.getInt(idColumn) == savedId) {
                        isFound = true;
                        break;
                    }

                    i++;
                } while (c.moveToNext());

                if (isFound) {
                    if (i != listPos) {
                        // Moves the first visible position by as far as the entry moved. Example:
                        // with no header, the entry was at 5 and is at 7 after two inserts, so 7 -
                        // 5 + 5 gives 7. With a header, the first visible position is one more, so
                        // the header offset carries through. The top child's pixel offset is kept
                        // as well.
                        listPos = i - listPos + listView.getFirstVisiblePosition();
                        View topChild = listView.getChildAt(0);
                        listOffset = topChild != null ? topChild.getTop() : 0;
                        listView.setSelectionFromTop(listPos, listOffset);
                    }
                }
            }
        }
    }
}
