/*
 * Decides for each error in a retryWhen stream whether to resubscribe: an emitted value triggers a
 * retry, and an error ends the sequence. A connection error waits 5000 ms while the counter allows
 * it. The first expired-token error runs a refresh-token call, and a successful parse of that call
 * triggers the retry.
 */
package app.util;

import android.util.Log;

import app.exception.TokenExpiredException;
import app.network.repository.ApiClient;
import app.common.UserManager;

import com.peltafen.iotplatform.model.api.login.RefreshTokenRequest;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function {

  public final RetryConfig retry;

  public RetryWithDelay(RetryConfig retry) {
    this.retry = retry;
  }

  @Override
  public Object  apply(Object error) throws Exception {

    Throwable throwable = (Throwable) error;

    // The increment runs only for a ConnectException; with the count starting at 0, the first
    // increment gives 1, so the timer branch is skipped.
    if (throwable instanceof ConnectException
            && ++retry.retryCount <= 0) {
      Log.e("RetryWithDelay", "get error, it will try after " + 5000 + " millisecond, retry count " + retry.retryCount);
      return Observable.timer(5000, TimeUnit.MILLISECONDS);
    }else if(throwable instanceof TokenExpiredException && !retry.tokenRefreshed){
      retry.tokenRefreshed = true;
      UserVO user = UserManager.getInstance().getCurrentUser();
      RefreshTokenRequest baseRequest = new RefreshTokenRequest();
      baseRequest.setUsername(user.getUserName());
      baseRequest.setPassword(user.getPassword());
      return ApiClient.getInstance().getApiService().postForm(baseRequest.getUrl(),ApiClient.toParamMap(baseRequest)).map(RefreshTokenParser.instance);
    }
    Objects.requireNonNull(throwable, "e is null");
    return Observable.error(throwable);
  }
}
