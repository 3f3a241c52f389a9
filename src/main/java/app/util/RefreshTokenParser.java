package app.util;

import b.s.t;

import app.exception.ApiException;
import app.result.ResultCode;
import app.config.ServiceConfig;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;

import d.e.b.e_2;

import f.a.l.c_2;

public final class RefreshTokenParser implements c_2 {

    public static final RefreshTokenParser instance = new RefreshTokenParser();

    @Override
    public final Object a(Object item) throws ApiException {
        String json = (String) item;
        e_2 gson = new e_2();
        BaseResponse baseResponse = gson.b(json, RefreshTokenResponse.class);
        if (ResultCode.SUCCESS.getCode().equals(baseResponse.getCode())) {
            ((ServiceConfig) t.e).saveRefreshedToken(baseResponse);
            return baseResponse;
        } else {
            throw new ApiException(baseResponse.getMessage());
        }
    }
}
