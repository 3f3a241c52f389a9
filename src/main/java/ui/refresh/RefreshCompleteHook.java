package ui.refresh;

import ui.refresh.log.RefreshLog;

/**
 * 刷新完成的勾子
 */
public class RefreshCompleteHook implements Runnable {

  public final RefreshLayout frame;

  public RefreshCompleteHook(RefreshLayout frame) {
    this.frame = frame;
  }

  /**
   * Resumes a completion that was held back, passing true to notifyRefreshComplete.
   */
  @Override
  public void run() {
    if (RefreshLayout.DEBUG) {
      RefreshLog.debug(frame.logTag, "mRefreshCompleteHook resume.");
    }
    RefreshLayout.notifyRefreshComplete(frame, true);
  }
}
