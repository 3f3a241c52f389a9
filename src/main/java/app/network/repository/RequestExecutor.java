/*
 * RxJava function that ignores its input and returns the Observable<String> for one request,
 * without subscribing to it. An UploadRequest is sent as multipart: each path in its file list
 * becomes a part named file with type image/png, and every parameter from ApiClient.toParamMap
 * becomes a text/plain part. Any other request is posted as form fields built by toParamMap.
 */
package app.network.repository;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.UploadRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RequestExecutor implements Function {
    public final ResponseHolder repository;
    public final BaseRequest request;

    public RequestExecutor(ResponseHolder responseHolder, BaseRequest baseRequest) {
        this.repository = responseHolder;
        this.request = baseRequest;
    }

    @Override // Function
    public final Object apply(Object trigger) {
        Observable<String> result;
        ResponseHolder responseHolder = this.repository;
        BaseRequest baseRequest = this.request;
        Objects.requireNonNull(responseHolder);
        if (baseRequest instanceof UploadRequest) {
            UploadRequest uploadRequest = (UploadRequest) baseRequest;
            ApiService apiService = ApiClient.getInstance().getApiService();
            String url = baseRequest.getUrl();
            List<String> fileList = uploadRequest.getFileList();
            ArrayList files = new ArrayList();
            // Paths are not checked here; a file's contents are read only when OkHttp writes the
            // request body.
            for (String path : fileList) {
                files.add(new File(path));
            }
            // Sized to the file count, so an empty file list sends no file parts.
            ArrayList<MultipartBody.Part> parts = new ArrayList<>(files.size());
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                String name = file.getName();
                MediaType mediaType = MediaType.parse("image/png");
                Objects.requireNonNull(file, "content == null");
                RequestBody fileBody = RequestBody.create(mediaType, file);
                parts.add(MultipartBody.Part.createFormData("file", name, fileBody));
            }
            Map<String, Object> paramMap = ApiClient.toParamMap(baseRequest);
            HashMap partMap = new HashMap();
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                // toString cannot meet null here, because toParamMap replaces null values with
                // empty strings.
                partMap.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), entry.getValue().toString()));
            }
            result = apiService.postMultipart(url, parts, partMap);
        } else {
            result = ApiClient.getInstance().getApiService().postForm(baseRequest.getUrl(), ApiClient.toParamMap(baseRequest));
        }
        return result;
    }
}
