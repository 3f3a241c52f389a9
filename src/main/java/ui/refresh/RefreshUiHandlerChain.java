/*
 * Forwards each refresh UI callback along a singly linked list of nodes, starting at the node it
 * is called on. Each node holds one optional handler and a link to the next node. A node with a
 * null handler is skipped, and the walk stops at the first null next.
 */
package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新 UI 控制链, 依次回调链上的每个 handler
 */
public class RefreshUiHandlerChain implements RefreshUiHandler {

  public RefreshUiHandlerChain next;

  public RefreshUiHandler handler;

  @Override
  public void onPositionChange(
      PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onPositionChange(frame, isUnderTouch, status, ptrIndicator);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    // Only this method checks the head first. When the head's handler is null it returns at once,
    // so handlers on later nodes never receive onRefreshBegin.
    if (!hasHandler()) {
      return;
    }

    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onRefreshBegin(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onRefreshComplete(PtrFrameLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onRefreshComplete(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onRefreshPrepare(PtrFrameLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onRefreshPrepare(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onReset(PtrFrameLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onReset(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  /**
   * Looks only at this node's handler, not at the rest of the chain.
   */
  public boolean hasHandler() {
    return handler != null;
  }
}
