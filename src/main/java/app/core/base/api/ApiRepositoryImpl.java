/*
 * Sends one request on an RxJava chain and delivers the outcome to a RepositoryObserver built from
 * this holder and the request; nothing is returned.
 */
package app.core.base.api;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.network.repository.ErrorResponseMapper;
import app.network.repository.RepositoryObserver;
import app.network.repository.RequestExecutor;
import app.network.repository.ResponseHolder;
import app.network.repository.ResponseParser;
import app.util.RetryConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络请求：结果以 (请求, 响应) 发到 liveData
 */
public class ApiRepositoryImpl extends ResponseHolder implements ApiRepository {

    public <T extends BaseResponse> void sendRequest(BaseRequest request, Class<T> responseType) {
        // Just(1) only seeds the chain; flatMap performs the call and map parses its result into
        // responseType.
        Observable observable = Observable.just(1).flatMap(new RequestExecutor(this, request)).map(new ResponseParser(responseType));
        // Failures left after RetryConfig become a response through the mapper; subscribeOn moves
        // upstream work to the io scheduler even though it is written after observeOn.
        observable.retryWhen(new RetryConfig(0, 5000)).onErrorReturn(ErrorResponseMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RepositoryObserver(this, request));
    }
}
