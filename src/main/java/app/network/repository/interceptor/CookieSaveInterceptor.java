/*
 * Lets each request run, then records in the static lastCookie the Cookie header that was actually
 * sent. The header is read from the network response's request, which carries headers OkHttp adds
 * after application interceptors, so it can differ from chain.request(). The response is returned
 * unchanged for later readers.
 */
package app.network.repository.interceptor;

import b.s.BaseTools;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;

/**
 * 保存请求中的 Cookie 信息。
 */
public class CookieSaveInterceptor implements Interceptor {
    public static String lastCookie;

    @Override // Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // request buffers up to 1 MiB (1048576 bytes) without consuming it, and clone copies that
        // buffer, so the caller can still read the full body.
        BufferedSource source = response.body().source();
        source.request(1048576);
        Buffer bufferCopy = source.buffer().clone();
        long maxBytes = 1048576;
        if (bufferCopy.size() > maxBytes) {
            Buffer limited = new Buffer();
            limited.write(bufferCopy, maxBytes);
            bufferCopy.clear();
        }
        Headers headers = response.networkResponse().request().headers();
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < formBody.size(); i++) {
                stringBuffer.append("[");
                stringBuffer.append(formBody.name(i));
                stringBuffer.append("=");
                stringBuffer.append(formBody.value(i));
                stringBuffer.append("]");
            }
        }
        String cookie = headers.get("Cookie");
        // Updated only when the header passes BaseTools.isNotEmpty and differs from the stored
        // value; the field is static, so every instance shares it.
        if (BaseTools.isNotEmpty(cookie) && !cookie.equals(lastCookie)) {
            lastCookie = cookie;
        }
        return response;
    }
}
