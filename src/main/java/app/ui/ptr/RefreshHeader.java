package app.ui.ptr;

import android.content.Context;

import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

public class RefreshHeader extends e.a.a.a.a.a_2 {

    public final ZYRefreshLayout layout;

    public RefreshHeader(ZYRefreshLayout layout, Context context) {
        super(context);

        this.layout = layout;
    }

    /**
     * After the superclass handles it, every position change is passed to the layout's
     * uiPositionListener, if one is set.
     */
    @Override
    public void c(e.a.a.a.a.b_2 frame, boolean isUnderTouch, byte status, e.a.a.a.a.g.a_2 ptrI) {
        super.c(frame, isUnderTouch, status, ptrI);
        final int mOffsetToRefresh = frame.getOffsetToRefresh();

        if (this.layout.uiPositionListener != null) {
            this.layout.uiPositionListener.onPositionChange(ptrI);
        }


    }
}
