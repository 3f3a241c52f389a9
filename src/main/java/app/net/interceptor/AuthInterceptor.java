/*
 * OkHttp interceptor that rebuilds each outgoing request with an Authorization header of "Bearer "
 * plus the token from AppTools.serviceConfig. The token is read again on every request.
 */
package app.net.interceptor;

import b.s.AppTools;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class AuthInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();                  //基于原请求的构建器
        String token = "Bearer " + AppTools.serviceConfig.getToken();
        // addHeader appends, so any Authorization header already on the request stays alongside
        // this one.
        builder.addHeader("Authorization",token);
        Request freshRequest = builder.build();
        return chain.proceed(freshRequest);
    }
}
