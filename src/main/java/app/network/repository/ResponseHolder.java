package app.network.repository;

import android.util.Pair;

import b.n.o;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

/**
 * 实现网络响应管理
 */
public class ResponseHolder implements ApiBridge {
    public o<Pair<? extends BaseRequest, ? extends BaseResponse>> liveData = new o<>();
}
