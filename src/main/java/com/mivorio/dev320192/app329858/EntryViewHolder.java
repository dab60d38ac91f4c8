package com.mivorio.dev320192.app329858;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one entry row and the id of the entry it shows.
 */
final class EntryViewHolder {
    int entryId;
    TextView titleView;
    TextView descriptionView;
    TextView dateView;
    ImageView thumbnailView;
}
