package ui.refresh;

/**
 * Lets RefreshLayout.delayedReset be posted to run later for the held frame.
 */
public class DelayedResetTask implements Runnable {

  public final RefreshLayout frame;

  public DelayedResetTask(RefreshLayout frame) {
    this.frame = frame;
  }

  @Override
  public void run() {
    RefreshLayout.delayedReset(frame);
  }
}
