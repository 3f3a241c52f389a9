/*
 * OkHttp interceptor that passes each request on unchanged and looks at the result on its way
 * back. It copies up to the first 1 MB of the response body and reads the Cookie header from the
 * request that actually went over the network. That value is kept in the static lastCookie, shared
 * across all instances and threads.
 */
package app.net.interceptor;

import b.s.BaseTools;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;

public class CookieInterceptor implements Interceptor {

    /**
     * Holds the most recent Cookie header value seen; it stays null until a request carrying a
     * non-empty Cookie header passes through.
     */
    public static String lastCookie;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // 复制响应体，最多 1MB
        BufferedSource source = response.body().source();
        // Buffers up to 1 MB of the body. Cloning the buffer copies those bytes without consuming
        // them, so the caller can still read the full body.
        source.request(1024*1024);
        Buffer clone = source.buffer().clone();
        if (clone.size() > 1024*1024) {
            Buffer buffer = new Buffer();
            buffer.write(clone,1024*1024);
            clone.clear();
            clone = buffer;
        }
        ResponseBody.create(response.body().contentType(), clone.size(), clone);

        // The network response's request includes headers added further down the chain, which the
        // application-level request may lack.
        Headers headers = response.networkResponse().request().headers();
         if(request.body() instanceof FormBody){
             FormBody formBody = (FormBody) request.body();
             StringBuffer formText = new StringBuffer();
             for (int i=0;i<formBody.size();i++){
                 formText.append("[");
                 formText.append(formBody.name(i));
                 formText.append("=");
                 formText.append(formBody.value(i));
                 formText.append("]");
             }
         }
        // 记录最新的 Cookie
        String cookie = headers.get("Cookie");
        // Replaced only when BaseTools.isNotEmpty accepts the value and it differs from the stored one.
        if(BaseTools.isNotEmpty(cookie)&&!cookie.equals(lastCookie))
            lastCookie = cookie;
        return response;
    }
}
