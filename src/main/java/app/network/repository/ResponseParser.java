package app.network.repository;

import app.exception.TokenExpiredException;
import app.result.ResultCode;

import com.peltafen.baselibrary.model.BaseResponse;

public final class ResponseParser implements f.a.l.c_2 {
    public final Class responseType;

    public ResponseParser(Class cls) {
        this.responseType = cls;
    }

    @Override // f.a.l.c_2
    public final Object a(Object obj) throws TokenExpiredException {
        String str = (String) obj;
        Class cls = this.responseType;
        BaseResponse baseResponse = (BaseResponse) new d.e.b.e_2().b(str, cls);
        ResultCode resultCode = ResultCode.TOKEN_ERROR;
        if (resultCode.getCode().equals(baseResponse.getCode())) {
            throw new TokenExpiredException(resultCode.getMessage());
        }
        return baseResponse;
    }
}
