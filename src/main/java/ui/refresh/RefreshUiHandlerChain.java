package ui.refresh;

import ui.refresh.indicator.RefreshIndicator;

/**
 * 刷新 UI 控制链, 依次回调链上的每个 handler
 */
public class RefreshUiHandlerChain implements RefreshUiHandler {

  public RefreshUiHandlerChain next;

  public RefreshUiHandler handler;

  @Override
  public void onPositionChange(
      RefreshLayout frame, boolean isUnderTouch, byte status, RefreshIndicator ptrIndicator) {
    RefreshUiHandlerChain cur = this;
    // The head node is always visited first, then each next until null; nodes with a null handler
    // are skipped, not removed.
    do {
      if (cur.handler != null) {
        cur.handler.onPositionChange(frame, isUnderTouch, status, ptrIndicator);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onRefreshBegin(RefreshLayout frame) {
    // Only this event checks the head: if the head's handler is null, later handlers never get
    // onRefreshBegin.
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
  public void onRefreshComplete(RefreshLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onRefreshComplete(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onRefreshPrepare(RefreshLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onRefreshPrepare(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  @Override
  public void onReset(RefreshLayout frame) {
    RefreshUiHandlerChain cur = this;
    do {
      if (cur.handler != null) {
        cur.handler.onReset(frame);
      }
      cur = cur.next;
    } while (cur != null);
  }

  /**
   * Looks at this node's handler only, not the rest of the chain.
   */
  public boolean hasHandler() {
    return handler != null;
  }
}
