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
    public void onError(Throwable th) {
        Log.e("NetRepository", "onError===" + th.getMessage(), th);
    }

    @Override // Observer
    public void onNext(Object obj) {
        this.holder.liveData.setValue(new Pair(this.request, (BaseResponse) obj));
    }

    @Override // Observer
    public void onSubscribe(Disposable disposable) {
        Log.e("NetRepository", "onSubscribe=====");
    }
}
