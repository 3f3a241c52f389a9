/*
 * Adds an Authorization header made of "Bearer " plus the token from the shared ServiceConfig to
 * every request. The token is read on each call, so a changed token applies to the next request.
 * addHeader appends, so a header that is already present stays alongside.
 */
package app.network.repository.interceptor;

import b.s.BaseTools;

import app.config.ServiceConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 处理鉴权问题的拦截器，设置请求头包含 auth token。
 */
public class AuthInterceptor implements Interceptor {
    @Override // Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.addHeader("Authorization", "Bearer " + ((ServiceConfig) BaseTools.serviceConfig).getToken());
        return chain.proceed(requestBuilder.build());
    }
}
