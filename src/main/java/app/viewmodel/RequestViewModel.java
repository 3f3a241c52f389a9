/*
 * Runs one request per call on the io scheduler and delivers the outcome on the main thread to a
 * RepositoryObserver bound to the shared ResponseHolder. The response is parsed into the requested
 * class and retried per RetryConfig. ErrorResponseMapper turns any remaining error into an item,
 * so the observer gets a value instead of an error.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.network.repository.ApiBridge;
import app.network.repository.ErrorResponseMapper;
import app.network.repository.RepositoryObserver;
import app.network.repository.RequestExecutor;
import app.network.repository.ResponseHolder;
import app.network.repository.ResponseParser;
import app.util.RetryConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestViewModel extends AndroidViewModel {

    public ApiBridge repository;

    public RequestViewModel(Application application) {
        super(application);
        repository = new ResponseHolder();
    }

    /**
     * 获取数据
     */
    public <T extends BaseResponse> void request(BaseRequest baseRequest, Class<T> newInstanceClass) {

        // repository must stay a ResponseHolder or this cast throws.
        ResponseHolder repo = (ResponseHolder) repository;

        Observable flowable = Observable.just(1).flatMap(new RequestExecutor(repo, baseRequest), false, Integer.MAX_VALUE).map(new ResponseParser(newInstanceClass));
        // A fresh RetryConfig for each call keeps the retry count and refresh flag per request;
        // retryWhen resubscribes from just(1), so the executor runs again.
        RetryConfig retryConfig = new RetryConfig(0, 5000);
        Observable retried = flowable.retryWhen(retryConfig);
        retried.onErrorReturn(ErrorResponseMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new RepositoryObserver(repo, baseRequest));
    }


}
