package ui.refresh;

import android.view.View;

/**
 * 刷新检测
 */
public interface RefreshChecker {

  /**
   * 是否可以刷新
   *
   * @param frame  RefreshLayout
   * @param content 内容 View
   * @param header  刷新头部
   * @return 是否可以刷新
   */
  boolean checkCanDoRefresh(final RefreshLayout frame, final View content, final View header);

  /**
   * 重置时回调
   *
   * @param frame RefreshLayout
   */
  void onReset(final RefreshLayout frame);
}
