/*
 * Pull-to-refresh frame that remembers whether a child has asked it not to intercept touches and
 * routes each event according to that request.
 */
package app.ui.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NestedTouchLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * Set by every requestDisallowInterceptTouchEvent call and reset on ACTION_UP.
     */
    public boolean disallowIntercept = false;

    public NestedTouchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Because the reset happens before the check, the UP event itself already goes through
            // super.dispatchTouchEvent, and a child's request lasts only for the current gesture.
            requestDisallowInterceptTouchEvent(false);
        }
        // While a child has disallowed interception, events go through dispatchTouchEventSupper(ev) instead of the
        // superclass dispatch.
        if (disallowIntercept) {
            return dispatchTouchEventSupper(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }
}
