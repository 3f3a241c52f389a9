package app.net.interceptor;

import c.i.databinding.IotServiceConfig;

import b.s.M;

import g.E;
import g.I;
import g.a.c.g_2;
import g.x;

/**
 * Rebuilds each request with a "Bearer " token read from the config on every call.
 */
public class AuthInterceptor implements x {


    @Override
    public I a(x.a_2 chain) {
        E.a_2 builder = ((g_2) chain).f.c();                  //基于原请求的构建器
        // M.e_4 must hold an IotServiceConfig, or this cast throws ClassCastException.
        String token = "Bearer " + ((IotServiceConfig) M.e_4).getToken2();
        builder.c_4.a("Authorization",token);
        E freshRequest = builder.a();
        g_2 realChain = (g_2) chain;
        return realChain.a(freshRequest, realChain.b, realChain.c_4, realChain.d);
    }
}
