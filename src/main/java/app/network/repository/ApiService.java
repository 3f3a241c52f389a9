/*
 * Retrofit interface with two POST calls whose URL is passed per call. postForm sends a map as
 * form-encoded fields, and postMultipart sends file parts plus text parts; both emit the raw body
 * as a String.
 */
package app.network.repository;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, Object> map);

    @Multipart
    @POST
    Observable<String> postMultipart(@Url String url, @Part List<MultipartBody.Part> list, @PartMap Map<String, RequestBody> map);
}
