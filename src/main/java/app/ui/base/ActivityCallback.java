/*
 * Adapts the response observer used by BaseNetActivity. A success is forwarded to the activity's
 * onSuccess and an error to its onFailure, with the request kept so the activity can tell which
 * call finished.
 */
package app.ui.base;

import app.observer.BaseDataObserver;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class ActivityCallback extends BaseDataObserver {
    public final BaseNetActivity mBaseActivity;
    public ActivityCallback(BaseNetActivity activity) {
        super();
        mBaseActivity = activity;
    }
    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        mBaseActivity.onSuccess(request,response);
    }
    @Override
    public void onError(BaseRequest request, String code, String msg) {
        mBaseActivity.onFailure(request,code,msg);
    }
}
