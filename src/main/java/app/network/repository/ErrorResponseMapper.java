package app.network.repository;

import android.util.Log;

import app.result.ResultCode;

import com.peltafen.baselibrary.model.BaseResponse;

import com.google.gson.JsonSyntaxException;

import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public final class ErrorResponseMapper implements Function {
    public static final ErrorResponseMapper INSTANCE = new ErrorResponseMapper();

    @Override // Function
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Log.e("NetRepository", th.getMessage(), th);
        if (th instanceof retrofit2.HttpException ? true : th instanceof ConnectException ? true : th instanceof SocketTimeoutException) {
            ResultCode resultCode = ResultCode.NET_ERROR;
            return new BaseResponse(resultCode.getCode(), resultCode.getMessage());
        } else if (th instanceof JsonSyntaxException) {
            ResultCode resultCode2 = ResultCode.JSON_SYNTAX_ERROR;
            return new BaseResponse(resultCode2.getCode(), resultCode2.getMessage());
        } else {
            ResultCode resultCode3 = ResultCode.INNER_ERROR;
            return new BaseResponse(resultCode3.getCode(), th.getMessage());
        }
    }
}
