package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Pull to refresh around an InternalListView. The list's empty view lives beside the list in
 * this layout.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        InternalListView listView = new InternalListView(this, context, attrs);
        // attrs also carry this layout's id, which the list must not share.
        listView.setId(android.R.id.list);
        return listView;
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
    }

    /**
     * Moves the empty view beside the list and makes it the list's empty view.
     */
    public final void setEmptyView(View emptyView) {
        ViewParent parent = emptyView.getParent();
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(emptyView);
            }
            addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((InternalListView) refreshableView).accept(emptyView);
    }
}
