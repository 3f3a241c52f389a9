/*
 * Supplies a refresh request, a success callback, the response class to parse into, the base URL
 * and the current token.
 */
package app.core.base;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public interface ServiceConfig {

    BaseRequest buildRefreshRequest();

    void onRefreshSuccess(BaseResponse response);

    Class<? extends BaseResponse> getResponseType();

    String getBaseUrl();

    String getToken();
}
