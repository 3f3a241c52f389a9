package app.net.interceptor;

import c.i.databinding.IotServiceConfig;

import b.s.M;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Rebuilds each request with a "Bearer " token read from the config on every call.
 */
public class AuthInterceptor implements Interceptor {


    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();                  //基于原请求的构建器
        // M.e_4 must hold an IotServiceConfig.
        String token = "Bearer " + ((IotServiceConfig) M.e_4).getToken2();
        builder.addHeader("Authorization",token);
        Request freshRequest = builder.build();
        return chain.proceed(freshRequest);
    }
}
