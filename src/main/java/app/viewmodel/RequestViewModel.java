package app.viewmodel;

import android.app.Application;

import b.n.o;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.network.repository.ApiBridge;
import app.network.repository.ErrorResponseMapper;
import app.network.repository.RepositoryObserver;
import app.network.repository.RequestExecutor;
import app.network.repository.ResponseHolder;
import app.network.repository.ResponseParser;
import app.util.RetryConfig;

import f.a.d_2;
import f.a.m.e.b.p;

public class RequestViewModel extends b.n.a_2 {

    public ApiBridge repository;

    public RequestViewModel(Application application) {
        super(application);
        new o<>();
        repository = new ResponseHolder();
    }

    /**
     * 获取数据
     */
    public <T extends BaseResponse> void request(BaseRequest baseRequest, Class<T> newInstanceClass) {

        ResponseHolder repo = (ResponseHolder) repository;

        d_2 flowable = d_2.i(1).h(new RequestExecutor(repo, baseRequest), false, Integer.MAX_VALUE).j(new ResponseParser(newInstanceClass));
        RetryConfig retryConfig = new RetryConfig(0, 5000);
        p retried = new p<>(flowable, retryConfig);
        new f.a.m.e.b.o<>(retried, ErrorResponseMapper.instance).k(f.a.i.a.a_2.a()).n(f.a.o.a_2.b).b(new RepositoryObserver(repo, baseRequest));
    }


}
