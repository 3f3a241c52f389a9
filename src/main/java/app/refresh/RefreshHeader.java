package app.refresh;

import android.content.Context;

import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

import ui.refresh.e_2;

import in.srain.cube.views.ptr.R;

/**
 * Updates the hint text and arrow when the pull position crosses getOffsetToRefresh while the user
 * is touching.
 */
public class RefreshHeader extends d.a.a.a.a.b_2 {

    public final ZYRefreshLayout refreshLayout;

    public RefreshHeader(ZYRefreshLayout refreshLayout, Context context) {
        super(context);
        this.refreshLayout = refreshLayout;

    }

    // status 2: the pull is being prepared
    @Override
    public void a(e_2 refreshLayout1, boolean isUnderTouch, byte status, d.a.a.a.a.a.a_2
            indicator) {
        final int mOffsetToRefresh = refreshLayout1.getOffsetToRefresh();
        final int currentPos = indicator.e;
        final int lastPos = indicator.f;
        // Crossing back below the threshold: with an offset of 100, last 105 and current 95.
        // Staying at exactly 100 matches neither branch.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                e.setVisibility(VISIBLE);
                // The wording depends on refreshLayout1.e().
                if (refreshLayout1.e()) {
                    e.setText(getResources().getString(R.string
                            .cube_ptr_pull_down_to_refresh));
                } else {
                    e.setText(getResources().getString(R.string.cube_ptr_pull_down));
                }
                if (f != null) {
                    f.clearAnimation();
                    f.startAnimation(d_4);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                if (!refreshLayout1.e()) {
                    e.setVisibility(VISIBLE);
                    e.setText(R.string.cube_ptr_release_to_refresh);
                }
                if (f != null) {
                    f.clearAnimation();
                    f.startAnimation(c);
                }
            }
        }

        int mOffsetToRefresh1 = refreshLayout1.getOffsetToRefresh();
        int currentPos1 = indicator.e;
        int lastPos1 = indicator.f;

        // Runs on every position change, not only when the threshold is crossed.
        ZYRefreshLayout.attachLayout(refreshLayout);

    }
}
