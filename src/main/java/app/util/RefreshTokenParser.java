/*
 * Turns the raw JSON of a refresh-token call into a RefreshTokenResponse. A success code stores
 * the token through ServiceConfig and passes the response on; any other code becomes an
 * ApiException with the server message. RetryWithDelay maps over the shared instance, so the
 * emitted response is what triggers the retry.
 */
package app.util;

import b.s.BaseTools;

import app.exception.ApiException;
import app.result.ResultCode;
import app.config.ServiceConfig;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

public final class RefreshTokenParser implements Function {

    public static final RefreshTokenParser instance = new RefreshTokenParser();

    @Override
    public final Object apply(Object item) throws ApiException {
        String json = (String) item;
        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(json, RefreshTokenResponse.class);
        // The cast below requires BaseTools.serviceConfig to be a ServiceConfig.
        if (ResultCode.SUCCESS.getCode().equals(baseResponse.getCode())) {
            ((ServiceConfig) BaseTools.serviceConfig).saveRefreshedToken(baseResponse);
            return baseResponse;
        } else {
            throw new ApiException(baseResponse.getMessage());
        }
    }
}
