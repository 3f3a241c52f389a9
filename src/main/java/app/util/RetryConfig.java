/*
 * retryWhen handler: each upstream error goes through a RetryWithDelay that shares this object's
 * counter and refresh flag for the whole subscription.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RetryConfig implements Function {

  public int retryCount; // 重试计数
  public boolean tokenRefreshed;

  // 参数未使用：不重试，延迟固定为5000毫秒
  public RetryConfig(int retryCount, int delayTime) {
  }

  @Override
  public Object apply(Object upstream) throws Exception {

    RetryWithDelay retryWithDelay = new RetryWithDelay(this);
    Observable errors = (Observable) upstream;
    return errors.flatMap(retryWithDelay);
  }
}
