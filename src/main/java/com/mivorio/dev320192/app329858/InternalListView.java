/*
 * ListView that hands setEmptyView calls to its PullToRefreshListView owner. accept reaches
 * ListView's own setEmptyView, which the override otherwise redirects, and getContextMenuInfo is
 * made public for callers outside the view.
 */
package com.mivorio.dev320192.app329858;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements ViewConsumer {
	
	final PullToRefreshListView owner;

	public InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public final void accept(View view) {
		super.setEmptyView(view);
	}
	@Override
	public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}		
	@Override
	public final void setEmptyView(View emptyView) {
		this.owner.setEmptyView(emptyView);
	}
}
