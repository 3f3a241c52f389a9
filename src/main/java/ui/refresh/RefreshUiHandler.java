package ui.refresh;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新 UI 控制
 */
public interface RefreshUiHandler {

  /**
   * 准备刷新
   */
  void onRefreshPrepare(final PtrFrameLayout frame);

  /**
   * 开始刷新
   */
  void onRefreshBegin(final PtrFrameLayout frame);

  /**
   * 刷新完成
   */
  void onRefreshComplete(final PtrFrameLayout frame);

  /**
   * 当位置改变时将触发这个方法. UI 应该在这个回调中实现对应的变化.
   *
   * @param isUnderTouch 是否是在触摸事件中移动的
   * @param status           状态
   * @param offSet           刷新头的位置指示
   */
  void onPositionChange(final PtrFrameLayout frame, final boolean isUnderTouch,
      final byte status, final PtrIndicator offSet);

  /**
   * 当重置时, 该方法回调
   */
  void onReset(final PtrFrameLayout frame);

}
