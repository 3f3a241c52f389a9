package app.network.repository.interceptor;

import b.s.t;

import h.b0;
import h.c0;
import h.h0.g.f_2;
import h.o;
import h.q;
import h.r;
import h.s;
import h.y;

import i.e_2;
import i.g_2;

import java.io.IOException;

/**
 * 保存请求中的 Cookie 信息。
 */
public class CookieSaveInterceptor implements s {
    public static String lastCookie;

    @Override // h.s
    public c0 a(s.a_2 chain) throws IOException {
        System.nanoTime();
        f_2 realChain = (f_2) chain;
        y request = realChain.f;
        c0 response = realChain.a(request);
        System.nanoTime();
        g_2 source = response.g.e();
        source.h(1048576);
        e_2 bufferCopy = source.l().clone();
        long j = 1048576;
        if (bufferCopy.b > j) {
            e_2 limited = new e_2();
            limited.o(bufferCopy, j);
            bufferCopy.a();
        }
        response.g.c();
        q headers = response.h.a.c;
        b0 body = request.d_4;
        if (body instanceof o) {
            o formBody = (o) body;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < formBody.a.size(); i++) {
                stringBuffer.append("[");
                stringBuffer.append(r.n(formBody.a.get(i), true));
                stringBuffer.append("=");
                stringBuffer.append(r.n(formBody.b.get(i), true));
                stringBuffer.append("]");
            }
        }
        String cookie = headers.a("Cookie");
        if (t.B0(cookie) && !cookie.equals(lastCookie)) {
            lastCookie = cookie;
        }
        return response;
    }
}
