package com.peltafen.baselibrary.component.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.ptr.NestedTouchLayout;
import app.ui.ptr.RefreshHeader;

import e.a.a.a.a.d_2;
import e.a.a.a.a.e_2;

/**
 * Refresh layout with fixed pull settings and a RefreshHeader installed in the constructor.
 */
public class ZYRefreshLayout extends NestedTouchLayout {

	public UIPositionListener uiPositionListener;

	public ZYRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Fixed defaults: the header must be pulled to its full height (ratio 1.0) to refresh, and
		// it stays shown while refreshing.
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setKeepHeaderWhenRefresh(true);
		setPullToRefresh(false);
		setRatioOfHeaderHeightToRefresh(1.0f);
		setResistance(1.7f);
		p = true;
		final RefreshHeader refreshHeader = new RefreshHeader(this, getContext());
		int padding = (int) 0.5F;
		refreshHeader.setPadding(0, padding, 0, 0);
		setHeaderView(refreshHeader);
		// append the header to the handler chain unless it is already in it
		e_2 holder = k;
		// When k is null the header is set as the header view but is not added to the chain.
		if (holder != null) {
			if (holder.a != null) {
				while (true) {
					d_2 handler = holder.a;
					if (handler != null && handler == refreshHeader) {
						return;
					}
					e_2 next = holder.b;
					if (next == null) {
						e_2 added = new e_2();
						added.a = refreshHeader;
						holder.b = added;
						return;
					}
					holder = next;
				}
			}
			// An empty first slot takes the header directly instead of growing the chain.
			holder.a = refreshHeader;
		}
	}

	public void setOnUIPositionChange(UIPositionListener uiPositionListener) {
		this.uiPositionListener = uiPositionListener;
	}

	public interface UIPositionListener {
		void onPositionChange(e.a.a.a.a.g.a_2 positionData);
	}

}
