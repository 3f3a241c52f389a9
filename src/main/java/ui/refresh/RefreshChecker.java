package ui.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 刷新检测
 */
public interface RefreshChecker {

  /**
   * 是否可以刷新
   *
   * @param frame  PtrFrameLayout
   * @param content 内容 View
   * @param header  刷新头部
   * @return 是否可以刷新
   */
  boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

  /**
   * 重置时回调
   *
   * @param frame PtrFrameLayout
   */
  void onReset(final PtrFrameLayout frame);
}
