/*
 * Splits a Pair of request and response into success or error callbacks for subclasses. A response
 * counts as successful only when it is non-null and its code equals the SUCCESS code. Any other
 * outcome reaches onError, with the unknown-error code or message standing in when the response or
 * its message is missing.
 */
package app.observer;

import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.Observer;
import b.s.BaseTools;

import app.result.ResultCode;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public abstract class BaseDataObserver implements Observer {

    @Override
    public void onChanged(Object value) {
        Pair pair = (Pair) value;
        ResultCode errorCode = ResultCode.UNKNOWN_ERROR;
        BaseRequest baseRequest = (BaseRequest) pair.first;
        BaseResponse baseResponse = (BaseResponse) pair.second;
        try {
            if (baseResponse != null && ResultCode.SUCCESS.getCode().equals(baseResponse.getCode())) {
                onSuccess(baseRequest, baseResponse);
            } else {
                // Example: a response with code "700" and an empty message yields onError(request,
                // "700", unknown-error message).
                onError(baseRequest, (baseResponse == null ? errorCode.getCode() : baseResponse.getCode()), ((baseResponse == null || BaseTools.isEmpty(baseResponse.getMessage())) ? errorCode.getMessage() : baseResponse.getMessage()));
            }
        } catch (Exception e) {
            // Exceptions from either callback end up here and are reported as an inner error; the
            // casts above sit outside the try and propagate.
            Log.e("BaseDataObserver", e.getMessage(), e);
            errorCode = ResultCode.INNER_ERROR;
            onError(baseRequest, errorCode.getCode(), errorCode.getMessage());
        }
    }

    public abstract void onSuccess(BaseRequest request, BaseResponse response);

    public abstract void onError(BaseRequest request, String code, String msg);

}
