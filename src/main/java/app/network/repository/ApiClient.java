package app.network.repository;

import b.s.t;

import com.peltafen.baselibrary.model.BaseRequest;

import app.network.repository.interceptor.AuthInterceptor;
import app.network.repository.interceptor.CookieSaveInterceptor;

import h.v;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.o;
import l.s.a.k_2;

public class ApiClient {
    public static String baseUrl = "http://backend.example/";
    public static List<String> ignoredFields = new ArrayList();
    public static ApiService apiService;
    public static ApiClient instance;

    static {
        ignoredFields.add("$change");
        ignoredFields.add("url");
        ignoredFields.add("serialVersionUID");
    }

    public static Map<String, Object> toParamMap(BaseRequest baseRequest) {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            Field[] declaredFields = baseRequest.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                if (!ignoredFields.contains(field.getName())) {
                    field.setAccessible(true);
                    Object obj = field.get(baseRequest);
                    if (obj instanceof b.k.f_2) {
                        b.k.f_2 observableField = (b.k.f_2) obj;
                        String name = field.getName();
                        Object obj2 = "";
                        if (!(observableField == null || observableField.b() == null)) {
                            obj2 = observableField.b();
                        }
                        hashMap.put(name, obj2);
                    } else {
                        String name2 = field.getName();
                        if (obj == null) {
                            obj = "";
                        }
                        hashMap.put(name2, obj);
                    }
                }
            }
            if (t.B0(baseRequest.getPage())) {
                hashMap.put("page", baseRequest.getPage());
            }
            if (t.B0(baseRequest.getSize())) {
                hashMap.put("size", baseRequest.getSize());
            }
            if (t.B0(baseRequest.getSearchKey())) {
                hashMap.put("searchKey", baseRequest.getSearchKey());
            }
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        return hashMap;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public ApiService getApiService() {
        if (apiService == null) {
            synchronized (ApiClient.class) {
                if (apiService == null) {
                    v.b_2 clientBuilder = new v.b_2();
                    AuthInterceptor authInterceptor = new AuthInterceptor();
                    clientBuilder.d_4.add(authInterceptor);
                    CookieSaveInterceptor cookieSaveInterceptor = new CookieSaveInterceptor();
                    clientBuilder.d_4.add(cookieSaveInterceptor);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.u = v.b_2.a("timeout", 10, timeUnit);
                    clientBuilder.t = v.b_2.a("timeout", 10, timeUnit);
                    clientBuilder.v_2 = v.b_2.a("timeout", 10, timeUnit);
                    v client = new v(clientBuilder);
                    o.b_2 retrofitBuilder = new o.b_2();
                    retrofitBuilder.b = client;
                    retrofitBuilder.a(baseUrl);
                    k_2 converterFactory = new k_2();
                    retrofitBuilder.d_4.add(converterFactory);
                    l.r.a.g_2 callAdapterFactory = new l.r.a.g_2(null, false);
                    retrofitBuilder.e.add(callAdapterFactory);
                    apiService = retrofitBuilder.b().b(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
