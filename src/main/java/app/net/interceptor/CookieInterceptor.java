package app.net.interceptor;

import b.s.M;

import g.E;
import g.I;
import g.K;
import g.a.c.g_2;
import g.t;
import g.v;
import g.w;
import g.x;

import h.e_2;

/**
 * Passes every response through unchanged after copying part of its body and recording the
 * "Cookie" header value.
 */
public class CookieInterceptor implements x {

    /**
     * Static, so one value is shared by every instance of this interceptor.
     */
    public static String lastCookie;

    @Override
    public I a(x.a_2 chain) {
        System.nanoTime();
        E request = ((g_2) chain).f;
        I response = ((g_2) chain).a(request);
        System.nanoTime();
        // 复制响应体，最多 1MB
        h.g_2 source = response.g.j();
        // The cap is 1024*1024 = 1,048,576 bytes; a longer copy is cut back to that length below.
        source.b(1024*1024);
        e_2 clone = source.a().clone();
        if (clone.c_4 > 1024*1024) {
            e_2 buffer = new e_2();
            buffer.b(clone,1024*1024);
            clone.i();
            clone = buffer;
        }
        K.a(response.g.i(), clone.c_4, clone);

        v headers = response.h.a.c_4;
         if(request.d instanceof t){
             t formBody = (t) request.d;
             StringBuffer str = new StringBuffer();
             for (int i=0;i<formBody.b.size();i++){
                 str.append("[");
                 str.append(w.a(formBody.b.get(i), true));
                 str.append("=");
                 str.append(w.a(formBody.c.get(i), true));
                 str.append("]");
             }
         }
        // 记录最新的 Cookie
        String cookie = headers.a("Cookie");
        // Replaced only when M.e accepts the value and it differs from the stored one.
        if(M.e(cookie)&&!cookie.equals(lastCookie))
            lastCookie = cookie;
        return response;
    }
}
