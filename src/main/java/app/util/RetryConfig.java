package app.util;

import f.a.d_2;
import f.a.l.c_2;

public class RetryConfig implements c_2 {

  public int retryCount; // 重试计数
  public boolean tokenRefreshed;

  // 参数未使用：不重试，延迟固定为5000毫秒
  public RetryConfig(int retryCount, int delayTime) {
  }

  @Override
  public Object a(Object upstream) throws Exception {

    RetryWithDelay retryWithDelay = new RetryWithDelay(this);
    d_2 flowable = (d_2) upstream;
    return flowable.g(retryWithDelay);
  }
}
