/*
 * Vertical list RecyclerView configured in its constructor to hand scrolling to its parent and
 * skip item animations.
 */
package com.peltafen.baselibrary.component.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecyclerView extends RecyclerView {

	public NoScrollRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LinearLayoutManager linearLayoutManager =
				new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
		this.setLayoutManager(linearLayoutManager);
		this.setNestedScrollingEnabled(false);
		// With no item animator, item changes are applied without animation.
		this.setItemAnimator(null);

	}
}
