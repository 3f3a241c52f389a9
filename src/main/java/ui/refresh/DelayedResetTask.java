package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Lets PtrFrameLayout.performRefreshComplete be posted to run later for the held frame.
 */
public class DelayedResetTask implements Runnable {

  public final PtrFrameLayout frame;

  public DelayedResetTask(PtrFrameLayout frame) {
    this.frame = frame;
  }

  @Override
  public void run() {
    frame.performRefreshComplete();
  }
}
