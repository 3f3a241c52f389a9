package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrCLog;

/**
 * 刷新完成的勾子
 */
public class RefreshCompleteHook implements Runnable {

  public final PtrFrameLayout frame;

  public RefreshCompleteHook(PtrFrameLayout frame) {
    this.frame = frame;
  }

  /**
   * Resumes a completion that was held back, passing true to notifyUIRefreshComplete.
   */
  @Override
  public void run() {
    if (PtrFrameLayout.DEBUG) {
      PtrCLog.d(frame.LOG_TAG, "mRefreshCompleteHook resume.");
    }
    frame.notifyUIRefreshComplete(true);
  }
}
