/*
 * Pull-to-refresh container that applies fixed pull settings in its constructor and installs a
 * RefreshHeader as both the header view and a UI handler. A position listener can be stored
 * through setOnUIPositionChange.
 */
package com.peltafen.baselibrary.component.view.ptr;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.ptr.NestedTouchLayout;
import app.ui.ptr.RefreshHeader;


public class ZYRefreshLayout extends NestedTouchLayout {

	public UIPositionListener uiPositionListener;

	public ZYRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setKeepHeaderWhenRefresh(true);
		setPullToRefresh(false);
		setRatioOfHeaderHeightToRefresh(1.0f);
		setResistance(1.7f);
		disableWhenHorizontalMove(true);
		// Registered twice below: as the visible header and as a UI handler that gets pull-state
		// callbacks.
		final RefreshHeader refreshHeader = new RefreshHeader(this, getContext());
		int padding = (int) 0.5F;
		refreshHeader.setPadding(0, padding, 0, 0);
		setHeaderView(refreshHeader);
		// append the header to the handler chain unless it is already in it
		addPtrUIHandler(refreshHeader);
	}

	public void setOnUIPositionChange(UIPositionListener uiPositionListener) {
		this.uiPositionListener = uiPositionListener;
	}

	public interface UIPositionListener {
		void onPositionChange(in.srain.cube.views.ptr.indicator.PtrIndicator positionData);
	}

}
