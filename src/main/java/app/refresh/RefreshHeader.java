/*
 * A pull-to-refresh header that reuses the classic default header's title text and arrow
 * animations and reports each position change to the ZYRefreshLayout it was built with.
 * onUIPositionChange compares the current and last offsets with the layout's refresh offset. It
 * changes the text and arrow only while the view is under touch and in status 2.
 */
package app.refresh;

import android.content.Context;

import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.R;

public class RefreshHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public final ZYRefreshLayout refreshLayout;

    public RefreshHeader(ZYRefreshLayout refreshLayout, Context context) {
        super(context);
        this.refreshLayout = refreshLayout;

    }

    // status 2: the pull is being prepared
    @Override
    public void onUIPositionChange(PtrFrameLayout refreshLayout1, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator
            indicator) {
        final int mOffsetToRefresh = refreshLayout1.getOffsetToRefresh();
        final int currentPos = indicator.mCurrentPos;
        final int lastPos = indicator.mLastPos;
        // Example with a refresh offset of 100: a move from 110 to 95 crosses back below the
        // threshold and shows the pull text with the reverse flip. A move from 95 to 110 crosses
        // above the threshold and takes the next branch.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                mTitleTextView.setVisibility(VISIBLE);
                // The wording depends on refreshLayout1.isPullToRefresh().
                if (refreshLayout1.isPullToRefresh()) {
                    mTitleTextView.setText(getResources().getString(R.string
                            .cube_ptr_pull_down_to_refresh));
                } else {
                    mTitleTextView.setText(getResources().getString(R.string.cube_ptr_pull_down));
                }
                if (mRotateView != null) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mReverseFlipAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                // In pull-to-refresh mode the release text is not shown, although the arrow still
                // flips.
                if (!refreshLayout1.isPullToRefresh()) {
                    mTitleTextView.setVisibility(VISIBLE);
                    mTitleTextView.setText(R.string.cube_ptr_release_to_refresh);
                }
                if (mRotateView != null) {
                    mRotateView.clearAnimation();
                    mRotateView.startAnimation(mFlipAnimation);
                }
            }
        }

        int mOffsetToRefresh1 = refreshLayout1.getOffsetToRefresh();
        int currentPos1 = indicator.mCurrentPos;
        int lastPos1 = indicator.mLastPos;

        // This runs on every position change, whether or not a threshold was crossed, and uses the
        // layout stored at construction rather than the one passed in.
        ZYRefreshLayout.attachLayout(refreshLayout);

    }
}
