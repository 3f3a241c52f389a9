package app.network.repository.interceptor;

import b.s.t;

import app.config.ServiceConfig;

import h.c0;
import h.h0.g.f_2;
import h.s;
import h.y;

import java.io.IOException;

/**
 * 处理鉴权问题的拦截器，设置请求头包含 auth token。
 */
public class AuthInterceptor implements s {
    @Override // h.s
    public c0 a(s.a_2 chain) throws IOException {
        f_2 realChain = (f_2) chain;
        y request = realChain.f;
        y.a_2 requestBuilder = new y.a_2(request);
        requestBuilder.a("Authorization", "Bearer " + ((ServiceConfig) t.e).getToken2());
        return realChain.b(requestBuilder.b(), realChain.b, realChain.c, realChain.d_4);
    }
}
