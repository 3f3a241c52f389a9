package app.util;

import android.util.Log;

import app.exception.TokenExpiredException;
import app.network.repository.ApiClient;
import app.common.UserManager;

import com.peltafen.iotplatform.model.api.login.RefreshTokenRequest;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import f.a.d_2;
import f.a.l.c_2;

import java.net.ConnectException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements c_2 {

  public final RetryConfig retry;

  public RetryWithDelay(RetryConfig retry) {
    this.retry = retry;
  }

  @Override
  public Object  a(Object func) throws Exception {

    Throwable throwable = (Throwable) func;

    if (throwable instanceof ConnectException
            && ++retry.retryCount <= 0) {
      Log.e("RetryWithDelay", "get error, it will try after " + 5000 + " millisecond, retry count " + retry.retryCount);
      return d_2.o(5000, TimeUnit.MILLISECONDS);
    }else if(throwable instanceof TokenExpiredException && !retry.tokenRefreshed){
      retry.tokenRefreshed = true;
      UserVO user = UserManager.getInstance().getCurrentUser();
      RefreshTokenRequest baseRequest = new RefreshTokenRequest();
      baseRequest.setUsername(user.getUserName());
      baseRequest.setPassword(user.getPassword());
      return ApiClient.getInstance().getApiService().request(baseRequest.getUrl(),ApiClient.toParamMap(baseRequest)).j(RefreshTokenParser.instance);
    }
    Objects.requireNonNull(throwable, "e is null");
    return new f.a.m.e.b.e_2<>(new f.a.m.b.a_2.e_2<>(throwable));
  }
}
