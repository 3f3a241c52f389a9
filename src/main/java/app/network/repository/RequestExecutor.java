package app.network.repository;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.UploadRequest;

import h.a0;
import h.b0;
import h.q;
import h.t;
import h.u;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class RequestExecutor implements f.a.l.c_2 {
    public final ResponseHolder repository;
    public final BaseRequest request;

    public RequestExecutor(ResponseHolder responseHolder, BaseRequest baseRequest) {
        this.repository = responseHolder;
        this.request = baseRequest;
    }

    @Override // f.a.l.c_2
    public final Object a(Object obj) {
        f.a.d_2<String> result;
        ResponseHolder responseHolder = this.repository;
        BaseRequest baseRequest = this.request;
        Integer num = (Integer) obj;
        Objects.requireNonNull(responseHolder);
        if (baseRequest instanceof UploadRequest) {
            UploadRequest uploadRequest = (UploadRequest) baseRequest;
            ApiService apiService = ApiClient.getInstance().getApiService();
            String url = baseRequest.getUrl();
            List<String> fileList = uploadRequest.getFileList();
            ArrayList files = new ArrayList();
            for (String path : fileList) {
                files.add(new File(path));
            }
            ArrayList<u.b_2> parts = new ArrayList<>(files.size());
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File) iterator.next();
                String name = file.getName();
                t mediaType = t.a("image/png");
                Objects.requireNonNull(file, "content == null");
                a0 fileBody = new a0(mediaType, file);
                StringBuilder builder = new StringBuilder("form-data; name=");
                u.f(builder, "file");
                if (name != null) {
                    builder.append("; filename=");
                    u.f(builder, name);
                }
                parts.add(u.b_2.a(q.d("Content-Disposition", builder.toString()), fileBody));
            }
            Map<String, Object> paramMap = ApiClient.toParamMap(baseRequest);
            HashMap partMap = new HashMap();
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                partMap.put(entry.getKey(), b0.c(t.a("text/plain"), entry.getValue().toString()));
            }
            result = apiService.postMultipart(url, parts, partMap);
        } else {
            result = ApiClient.getInstance().getApiService().postForm(baseRequest.getUrl(), ApiClient.toParamMap(baseRequest));
        }
        return result;
    }
}
