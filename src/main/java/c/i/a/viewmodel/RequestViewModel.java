/*
 * Gives screens a request helper that builds an ApiRepositoryImpl and exposes its live data, typed
 * as pairs of request and response.
 */
package c.i.a.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.base.api.ApiRepository;
import app.core.base.api.ApiRepositoryImpl;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class RequestViewModel extends AndroidViewModel {
    public ApiRepository repository;

    public RequestViewModel(Application application) {
        super(application);
        repository = new ApiRepositoryImpl();
    }

    /**
     * Both methods cast repository to ApiRepositoryImpl, so replacing the field with another
     * ApiRepository implementation makes them throw ClassCastException.
     */
    public MutableLiveData<Pair<? extends BaseRequest, ? extends BaseResponse>> getResponseLiveData() {
        return ((ApiRepositoryImpl) repository).liveData;
    }

    public <T extends BaseResponse> void sendRequest(BaseRequest aRequest, Class<T> responseType) {
        ((ApiRepositoryImpl) repository).sendRequest(aRequest, responseType);
    }
}
