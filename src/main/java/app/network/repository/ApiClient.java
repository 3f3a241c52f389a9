/*
 * Holds the process-wide Retrofit service and converts request objects into parameter maps.
 * getInstance and getApiService each create their object lazily, checking the static field again
 * inside a lock on ApiClient.class so that concurrent callers end up with one instance. The
 * service sends every call through AuthInterceptor and then CookieSaveInterceptor, and returns
 * bodies as plain strings. toParamMap reads a request's fields by reflection into the map that
 * RequestExecutor sends as form fields or multipart parts.
 */
package app.network.repository;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseRequest;

import app.network.repository.interceptor.AuthInterceptor;
import app.network.repository.interceptor.CookieSaveInterceptor;

import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static String baseUrl = "https://backend.example/";
    /**
     * Field names that toParamMap never copies into the map; the static block below fills the
     * list.
     */
    public static List<String> ignoredFields = new ArrayList();
    public static ApiService apiService;
    public static ApiClient instance;

    static {
        ignoredFields.add("$change");
        ignoredFields.add("url");
        ignoredFields.add("serialVersionUID");
    }

    /**
     * Only fields declared by the request's own class are read, since getDeclaredFields skips
     * inherited ones. For example, a request class declaring name = "a", note = null and url = "x"
     * yields {name=a, note=} with an empty note, because url is in ignoredFields.
     */
    public static Map<String, Object> toParamMap(BaseRequest baseRequest) {
        HashMap<String, Object> hashMap = new HashMap<>();
        try {
            Field[] declaredFields = baseRequest.getClass().getDeclaredFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                if (!ignoredFields.contains(field.getName())) {
                    field.setAccessible(true);
                    Object value = field.get(baseRequest);
                    // An ObservableField is unwrapped to its current value, and a holder with no
                    // value becomes an empty string.
                    if (value instanceof androidx.databinding.ObservableField) {
                        androidx.databinding.ObservableField observableField = (androidx.databinding.ObservableField) value;
                        String name = field.getName();
                        Object observedValue = "";
                        if (!(observableField == null || observableField.get() == null)) {
                            observedValue = observableField.get();
                        }
                        hashMap.put(name, observedValue);
                    } else {
                        String name = field.getName();
                        // Nulls become empty strings so that no entry is null; RequestExecutor
                        // calls toString on every value.
                        if (value == null) {
                            value = "";
                        }
                        hashMap.put(name, value);
                    }
                }
            }
            // These come from getters and are put only when BaseTools.isNotEmpty accepts them.
            // Because they are put after the field loop, they replace any declared field with the
            // same name.
            if (BaseTools.isNotEmpty(baseRequest.getPage())) {
                hashMap.put("page", baseRequest.getPage());
            }
            if (BaseTools.isNotEmpty(baseRequest.getSize())) {
                hashMap.put("size", baseRequest.getSize());
            }
            if (BaseTools.isNotEmpty(baseRequest.getSearchKey())) {
                hashMap.put("searchKey", baseRequest.getSearchKey());
            }
        } catch (IllegalAccessException e) {
            // On an IllegalAccessException the returned map holds only the fields read before it.
            e.printStackTrace();
        }
        return hashMap;
    }

    public static ApiClient getInstance() {
        // Checked again inside the lock so two threads that both saw null create only one
        // instance.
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
                    // Interceptors run in the order added, so AuthInterceptor adds the
                    // Authorization header before CookieSaveInterceptor sees the request.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    AuthInterceptor authInterceptor = new AuthInterceptor();
                    clientBuilder.addInterceptor(authInterceptor);
                    CookieSaveInterceptor cookieSaveInterceptor = new CookieSaveInterceptor();
                    clientBuilder.addInterceptor(cookieSaveInterceptor);
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connect, read and write each time out after 10 seconds.
                    clientBuilder.connectTimeout(10, timeUnit);
                    clientBuilder.readTimeout(10, timeUnit);
                    clientBuilder.writeTimeout(10, timeUnit);
                    OkHttpClient client = clientBuilder.build();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.client(client);
                    retrofitBuilder.baseUrl(baseUrl);
                    // The scalars converter yields raw String bodies, matching the
                    // Observable<String> return types in ApiService, and the RxJava2 adapter is
                    // what allows Observable as a return type.
                    ScalarsConverterFactory converterFactory = ScalarsConverterFactory.create();
                    retrofitBuilder.addConverterFactory(converterFactory);
                    RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
                    retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
                    apiService = retrofitBuilder.build().create(ApiService.class);
                }
            }
        }
        return apiService;
    }
}
