package app.network.repository;

import android.util.Log;

import app.result.ResultCode;

import com.peltafen.baselibrary.model.BaseResponse;

import d.e.b.w;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public final class ErrorResponseMapper implements f.a.l.c_2 {
    public static final ErrorResponseMapper INSTANCE = new ErrorResponseMapper();

    @Override // f.a.l.c_2
    public final Object a(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("NetRepository", th.getMessage(), th);
        if (th instanceof l.g_2 ? true : th instanceof ConnectException ? true : th instanceof SocketTimeoutException) {
            ResultCode resultCode = ResultCode.NET_ERROR;
            return new BaseResponse(resultCode.getCode(), resultCode.getMessage());
        } else if (th instanceof w) {
            ResultCode resultCode2 = ResultCode.JSON_SYNTAX_ERROR;
            return new BaseResponse(resultCode2.getCode(), resultCode2.getMessage());
        } else {
            ResultCode resultCode3 = ResultCode.INNER_ERROR;
            return new BaseResponse(resultCode3.getCode(), th.getMessage());
        }
    }
}
