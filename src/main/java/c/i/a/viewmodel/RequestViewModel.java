package c.i.a.viewmodel;

import android.app.Application;
import android.util.Pair;

import b.n.a_2;
import b.n.q;

import app.core.base.api.ApiRepository;
import app.core.base.api.ApiRepositoryImpl;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class RequestViewModel extends a_2 {
    public ApiRepository repository;

    public RequestViewModel(Application application) {
        super(application);
        new q<>();
        repository = new ApiRepositoryImpl();
    }

    public q<Pair<? extends BaseRequest, ? extends BaseResponse>> getResponseLiveData() {
        return ((ApiRepositoryImpl) repository).liveData;
    }

    public <T extends BaseResponse> void sendRequest(BaseRequest aRequest, Class<T> responseType) {
        ((ApiRepositoryImpl) repository).sendRequest(aRequest, responseType);
    }
}
