package app.refresh;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ui.refresh.e_2;
import ui.refresh.f_2;

public class PtrTouchLayout extends e_2 {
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
            return a(ev);
        }
        if (!isEnabled() || i == null || p == null) {
            return this.a(ev);
        }
        // The raw action is switched on, so pointer events fall to the default case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                C = false;
                // remember where the press started
                float downX = ev.getX();
                float downY = ev.getY();
                // Down always returns true so later moves reach this layout even if no child
                // consumes the press.
                B.k = true;
                B.h = B.e;
                B.b.set(downX, downY);

                // abort a running scroll
                if (s.c) {
                    if (!s.b.isFinished()) {
                        s.b.forceFinished(true);
                    }
                    g();
                    s.a();
                }
                x = false;

                a(ev);
                return true;

            case MotionEvent.ACTION_MOVE:
                y = ev;
                // offset since the last move, the vertical part scaled by the resistance
                float moveX = ev.getX();
                float moveY = ev.getY();
                PointF lastPoint = B.b;
                float moveOffsetX = moveX - lastPoint.x;
                // Example: a 30 px move with B.j at 1.5 gives an offset of 20.
                float moveOffsetY = (moveY - lastPoint.y) / B.j;
                B.c = moveOffsetX;
                B.d = moveOffsetY;
                lastPoint.set(moveX, moveY);

                float offsetX = B.c;
                float offsetY = B.d;

                // A mostly horizontal drag past t sets x. From then on the rest of the gesture
                // passes to a(ev) and no pull happens.
                if (v && !x && Math.abs(offsetX) > t && Math.abs(offsetX) > Math.abs(offsetY)) {
                    if (B.d()) {
                        x = true;
                    }
                }

                if (x) {
                    return a(ev);
                }

                // A zero vertical offset counts as upward.
                boolean moveDown = offsetY > 0;
                boolean moveUp = !moveDown;
                boolean canMoveUp = B.b();

                if (a) {
                    f_2 checker = this.r;
                    boolean canDoRefresh = (checker != null)
                            && checker.a(this, i, p);

                    d.a.a.a.a.b.a_2.b(h, "ACTION_MOVE: offsetY:%s, currentPos: %s, moveUp: %s, canMoveUp: %s, moveDown: %s: canMoveDown: %s",
                            offsetY, B.e, moveUp, canMoveUp, moveDown, canDoRefresh);
                }

                // disable move when header not reach top
                if (moveDown) {
                    // With no checker set, downward pulls are never blocked here.
                    f_2 checker = this.r;
                    if (checker != null) {
                        if (!checker.a(this, i, p)) {
                            return a(ev);
                        }
                    }
                }

                // Upward moves need B.b(). Downward moves only get here after the checker allows
                // them.
                if ((moveUp && canMoveUp) || moveDown) {
                    a(offsetY);
                    return true;
                }
                return a(ev);

            // ACTION_UP falls through to the cancel handling.
            case MotionEvent.ACTION_UP:

            case MotionEvent.ACTION_CANCEL:
                B.k = false;
                if (B.b()) {
                    if (a) {
                        d.a.a.a.a.b.a_2.a(h, "call onRelease when user release");
                    }
                    c(false);
                    // If B.c() holds after release, the event is consumed through k() and children
                    // do not see it.
                    if (B.c()) {
                        k();
                        return true;
                    }
                }

                return a(ev);
        }
        return a(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        this.disallowIntercept = b;
        super.requestDisallowInterceptTouchEvent(b);
    }
}
