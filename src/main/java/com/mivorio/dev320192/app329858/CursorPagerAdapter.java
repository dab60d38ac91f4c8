/*
 * Feeds a ViewPager with one fragment per row of a Cursor, and subclasses build each fragment from
 * the row the cursor has been moved to. Each instantiated page is recorded against its row's _id,
 * so getItemPosition can look it up in idToPosition. getItemId returns ids read from the same
 * column. A null cursor makes the adapter report no pages and makes instantiateItem throw.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    /**
     * Id-to-position map read by getItemPosition; this class reads it but never builds it.
     */
    protected SparseIntArray idToPosition;
    protected Context context;
    protected Cursor cursor;
    /**
     * False only when the constructor received a null cursor; each cursor access checks it first.
     */
    protected boolean dataValid;
    protected int idColumn;
    /**
     * Page object to row _id, added in instantiateItem and removed in destroyItem.
     */
    protected HashMap<Object, Integer> objectIds = new HashMap<Object, Integer>();

    public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager);
        this.cursor = cursor;
        this.dataValid = cursor != null;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no _id column;
        // -1 is stored only when there is no cursor.
        this.idColumn = this.dataValid ? this.cursor.getColumnIndexOrThrow("_id") : -1;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (this.dataValid) {
            // createFragment gets the shared cursor on this page's row, so it has to read the
            // row's values during the call, before another page moves the cursor.
            this.cursor.moveToPosition(position);
            fragment = createFragment(this.cursor);
        } else {
            fragment = null;
        }
        return fragment;
    }

    public abstract Fragment createFragment(Cursor cursor);

    @Override
    public int getCount() {
        if (this.dataValid) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        if (this.dataValid) {
            if (this.cursor.moveToPosition(position)) {
                // The id is read before super.instantiateItem, which can call getItemId and
                // getItem and so move the shared cursor.
                int id = this.cursor.getInt(this.idColumn);
                Object item = super.instantiateItem(viewGroup, position);
                this.objectIds.put(item, id);
                return item;
            }
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.objectIds.remove(object);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        Integer num = this.objectIds.get(object);
        if (num == null || this.idToPosition == null) {
            // POSITION_NONE tells the pager to remove the page. It is returned for untracked pages,
            // when idToPosition is null, or when the id is absent from it.
            return PagerAdapter.POSITION_NONE;
        }
        return this.idToPosition.get(num.intValue(), PagerAdapter.POSITION_NONE);
    }

    @Override
    public long getItemId(int position) {
        // With no cursor or no such row, the superclass falls back to using the position itself as
        // the id.
        if (!this.dataValid || !this.cursor.moveToPosition(position)) {
            return super.getItemId(position);
        }
        // FragmentPagerAdapter names each page's fragment by this id, so a page keeps its fragment
        // when its row changes position.
        return this.cursor.getInt(this.idColumn);
    }
}
