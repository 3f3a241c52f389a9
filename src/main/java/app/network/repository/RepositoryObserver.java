/*
 * RxJava observer that pairs each response with the request it answers and sets that pair on the
 * holder's LiveData, which BaseActivity observes. Subscription, completion and errors are only
 * logged, so an error reaching this observer produces no LiveData value and no onFailure call.
 */
package app.network.repository;

import android.util.Log;
import android.util.Pair;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RepositoryObserver implements Observer {
    public final ResponseHolder holder;
    public final BaseRequest request;

    public RepositoryObserver(ResponseHolder responseHolder, BaseRequest baseRequest) {
        this.holder = responseHolder;
        this.request = baseRequest;
    }

    @Override // Observer
    public void onComplete() {
        Log.e("NetRepository", "onComplete=====");
    }

    @Override // Observer
    public void onError(Throwable e) {
        Log.e("NetRepository", "onError===" + e.getMessage(), e);
    }

    @Override // Observer
    public void onNext(Object response) {
        // setValue must run on the main thread, so emissions have to arrive there.
        this.holder.liveData.setValue(new Pair(this.request, (BaseResponse) response));
    }

    @Override // Observer
    public void onSubscribe(Disposable disposable) {
        Log.e("NetRepository", "onSubscribe=====");
    }
}
