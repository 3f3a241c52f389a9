/*
 * Parses a JSON body with Gson into the given BaseResponse subclass and rejects an expired
 * session. When the parsed code equals ResultCode.TOKEN_ERROR's code, it throws
 * TokenExpiredException with that code's message instead of returning the response. Malformed JSON
 * makes Gson throw JsonSyntaxException, which ErrorResponseMapper maps to JSON_SYNTAX_ERROR.
 */
package app.network.repository;

import app.exception.TokenExpiredException;
import app.result.ResultCode;

import com.peltafen.baselibrary.model.BaseResponse;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

public final class ResponseParser implements Function {
    public final Class responseType;

    public ResponseParser(Class responseType) {
        this.responseType = responseType;
    }

    @Override // Function
    public final Object apply(Object input) throws TokenExpiredException {
        String json = (String) input;
        BaseResponse baseResponse = (BaseResponse) new Gson().fromJson(json, this.responseType);
        ResultCode resultCode = ResultCode.TOKEN_ERROR;
        if (resultCode.getCode().equals(baseResponse.getCode())) {
            throw new TokenExpiredException(resultCode.getMessage());
        }
        return baseResponse;
    }
}
