package app.refresh;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PtrTouchLayout extends PtrFrameLayout {
    public boolean disallowIntercept = false;

    public PtrTouchLayout(Context context) {
        this(context, null);
    }

    public PtrTouchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrTouchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The flag is cleared on ACTION_UP or ACTION_CANCEL before the check below, so a child's
        // disallow request lasts one gesture and the up event still gets release handling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestDisallowInterceptTouchEvent(false);
        }
        if (disallowIntercept) {
            // While a child disallows interception, every event bypasses the pull logic.
            return dispatchTouchEventSupper(ev);
        }
        if (!isEnabled() || mContent == null || mHeaderView == null) {
            return this.dispatchTouchEventSupper(ev);
        }
        // The raw action is switched on, so pointer events fall to the default case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHasSendCancelEvent = false;
                // remember where the press started
                float downX = ev.getX();
                float downY = ev.getY();
                // Down always returns true so later moves reach this layout even if no child
                // consumes the press.
                mPtrIndicator.mIsUnderTouch = true;
                mPtrIndicator.mPressedPos = mPtrIndicator.mCurrentPos;
                mPtrIndicator.mPtLastMove.set(downX, downY);

                // abort a running scroll
                if (mScrollChecker.mIsRunning) {
                    if (!mScrollChecker.mScroller.isFinished()) {
                        mScrollChecker.mScroller.forceFinished(true);
                    }
                    onPtrScrollAbort();
                    mScrollChecker.reset();
                }
                mPreventForHorizontal = false;

                dispatchTouchEventSupper(ev);
                return true;

            case MotionEvent.ACTION_MOVE:
                mLastMoveEvent = ev;
                // offset since the last move, the vertical part scaled by the resistance
                float moveX = ev.getX();
                float moveY = ev.getY();
                PointF lastPoint = mPtrIndicator.mPtLastMove;
                float moveOffsetX = moveX - lastPoint.x;
                // Example: a 30 px move with mPtrIndicator.mResistance at 1.5 gives an offset of 20.
                float moveOffsetY = (moveY - lastPoint.y) / mPtrIndicator.mResistance;
                mPtrIndicator.mOffsetX = moveOffsetX;
                mPtrIndicator.mOffsetY = moveOffsetY;
                lastPoint.set(moveX, moveY);

                float offsetX = mPtrIndicator.mOffsetX;
                float offsetY = mPtrIndicator.mOffsetY;

                // A mostly horizontal drag past mPagingTouchSlop sets mPreventForHorizontal. From then on the rest of the gesture
                // passes to dispatchTouchEventSupper(ev) and no pull happens.
                if (mDisableWhenHorizontalMove && !mPreventForHorizontal && Math.abs(offsetX) > mPagingTouchSlop && Math.abs(offsetX) > Math.abs(offsetY)) {
                    if (mPtrIndicator.isInStartPosition()) {
                        mPreventForHorizontal = true;
                    }
                }

                if (mPreventForHorizontal) {
                    return dispatchTouchEventSupper(ev);
                }

                // A zero vertical offset counts as upward.
                boolean moveDown = offsetY > 0;
                boolean moveUp = !moveDown;
                boolean canMoveUp = mPtrIndicator.hasLeftStartPosition();

                if (DEBUG) {
                    PtrHandler checker = this.mPtrHandler;
                    boolean canDoRefresh = (checker != null)
                            && checker.checkCanDoRefresh(this, mContent, mHeaderView);

                    in.srain.cube.views.ptr.util.PtrCLog.v(LOG_TAG, "ACTION_MOVE: offsetY:%s, currentPos: %s, moveUp: %s, canMoveUp: %s, moveDown: %s: canMoveDown: %s",
                            offsetY, mPtrIndicator.mCurrentPos, moveUp, canMoveUp, moveDown, canDoRefresh);
                }

                // disable move when header not reach top
                if (moveDown) {
                    // With no checker set, downward pulls are never blocked here.
                    PtrHandler checker = this.mPtrHandler;
                    if (checker != null) {
                        if (!checker.checkCanDoRefresh(this, mContent, mHeaderView)) {
                            return dispatchTouchEventSupper(ev);
                        }
                    }
                }

                // Upward moves need mPtrIndicator.hasLeftStartPosition(). Downward moves only get here after the checker allows
                // them.
                if ((moveUp && canMoveUp) || moveDown) {
                    movePos(offsetY);
                    return true;
                }
                return dispatchTouchEventSupper(ev);

            // ACTION_UP falls through to the cancel handling.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                mPtrIndicator.mIsUnderTouch = false;
                if (mPtrIndicator.hasLeftStartPosition()) {
                    if (DEBUG) {
                        in.srain.cube.views.ptr.util.PtrCLog.d(LOG_TAG, "call onRelease when user release");
                    }
                    onRelease(false);
                    // If mPtrIndicator.hasMovedAfterPressedDown() holds after release, the event is consumed through sendCancelEvent() and children
                    // do not see it.
                    if (mPtrIndicator.hasMovedAfterPressedDown()) {
                        sendCancelEvent();
                        return true;
                    }
                }

                return dispatchTouchEventSupper(ev);
        }
        return dispatchTouchEventSupper(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        this.disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
