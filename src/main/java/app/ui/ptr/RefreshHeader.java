/*
 * Classic pull-to-refresh header that also forwards each position change to the owning refresh
 * layout's uiPositionListener, after the default header has updated itself.
 */
package app.ui.ptr;

import android.content.Context;

import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

public class RefreshHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public final ZYRefreshLayout layout;

    public RefreshHeader(ZYRefreshLayout layout, Context context) {
        super(context);

        this.layout = layout;
    }

    @Override
    public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch, byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrI) {
        super.onUIPositionChange(frame, isUnderTouch, status, ptrI);
        final int mOffsetToRefresh = frame.getOffsetToRefresh();

        // With no listener set, only the default header behavior runs.
        if (this.layout.uiPositionListener != null) {
            this.layout.uiPositionListener.onPositionChange(ptrI);
        }


    }
}
