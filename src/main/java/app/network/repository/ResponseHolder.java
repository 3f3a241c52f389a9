/*
 * Owns the LiveData of request and response pairs: RepositoryObserver sets values on it and
 * BaseActivity observes it.
 */
package app.network.repository;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

/**
 * 实现网络响应管理
 */
public class ResponseHolder implements ApiBridge {
    public MutableLiveData<Pair<? extends BaseRequest, ? extends BaseResponse>> liveData = new MutableLiveData<>();
}
