package app.network.repository;

import android.util.Log;
import android.util.Pair;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class RepositoryObserver implements f.a.f_2 {
    public final ResponseHolder holder;
    public final BaseRequest request;

    public RepositoryObserver(ResponseHolder responseHolder, BaseRequest baseRequest) {
        this.holder = responseHolder;
        this.request = baseRequest;
    }

    @Override // f.a.f_2
    public void a() {
        Log.e("NetRepository", "onComplete=====");
    }

    @Override // f.a.f_2
    public void e(Throwable th) {
        Log.e("NetRepository", "onError===" + th.getMessage(), th);
    }

    @Override // f.a.f_2
    public void f(Object obj) {
        this.holder.liveData.h(new Pair(this.request, (BaseResponse) obj));
    }

    @Override // f.a.f_2
    public void c(f.a.j.b_2 disposable) {
        Log.e("NetRepository", "onSubscribe=====");
    }
}
