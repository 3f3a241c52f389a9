/*
 * Adapts the response observer used by BaseNetFragment. A success goes to the fragment's onSuccess
 * and an error to its onFailure, keeping the request so list screens can match it by identity.
 */
package app.ui.base;

import app.observer.BaseDataObserver;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class FragmentCallback extends BaseDataObserver {

    public final BaseNetFragment mBaseFragment;
    public FragmentCallback(BaseNetFragment baseFragment) {
        super();
        mBaseFragment = baseFragment;
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        mBaseFragment.onSuccess(request,response);
    }
    @Override
    public void onError(BaseRequest request, String code, String msg) {
        mBaseFragment.onFailure(request,code,msg);
    }
}
