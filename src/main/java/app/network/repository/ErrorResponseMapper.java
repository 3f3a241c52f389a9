/*
 * Logs a Throwable and turns it into a BaseResponse that carries an error code and message.
 * Non-2xx HTTP responses, refused connections and socket timeouts become NET_ERROR, and Gson
 * syntax errors become JSON_SYNTAX_ERROR.
 */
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
    public final Object apply(Object input) {
        Throwable error = (Throwable) input;
        Log.e("NetRepository", error.getMessage(), error);
        if (error instanceof retrofit2.HttpException || error instanceof ConnectException || error instanceof SocketTimeoutException) {
            ResultCode resultCode = ResultCode.NET_ERROR;
            return new BaseResponse(resultCode.getCode(), resultCode.getMessage());
        } else if (error instanceof JsonSyntaxException) {
            ResultCode resultCode = ResultCode.JSON_SYNTAX_ERROR;
            return new BaseResponse(resultCode.getCode(), resultCode.getMessage());
        } else {
            // Any other throwable gets the INNER_ERROR code with its own raw message, unlike the
            // cases above, which use the ResultCode message.
            return new BaseResponse(ResultCode.INNER_ERROR.getCode(), error.getMessage());
        }
    }
}
