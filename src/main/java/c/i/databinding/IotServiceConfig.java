/*
 * Supplies base URL and token settings for network calls through a debug override and the shared
 * static fields debugUrl and token imported from app.config.ServiceConfig. Setting the debug URL
 * persists it and points ApiClient at the new base. A token refresh builds a login request from
 * the saved user and stores the returned token both here and in UserSession.
 */
package c.i.databinding;

import android.util.Log;

import app.core.base.ServiceConfig;
import app.core.base.api.ApiClient;
import app.util.SharedPrefs;
import app.download2.UserSession;

import b.s.AppTools;
import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.api.login.RefreshTokenRequest;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.util.Date;

import static app.config.ServiceConfig.debugUrl;
import static app.config.ServiceConfig.token;

public class IotServiceConfig implements ServiceConfig {

    public static void setDebugUrl(String aDebugUrl) {
        Log.e("BaseLibServiceConfig", "set debug url is=" + aDebugUrl);
        debugUrl = aDebugUrl;
        // Persisting under "debug_url" lets resolveBaseUrl restore the override when the static
        // field is null again.
        SharedPrefs.getInstance().put("debug_url", debugUrl);
        Log.e("BaseLibServiceConfig", "refreshBaseUrl>>>" + AppTools.serviceConfig.getBaseUrl());
        ApiClient.setBaseUrl(AppTools.serviceConfig.getBaseUrl());
        // Runs after setBaseUrl, dropping the held client instance.
        ApiClient.instance = null;
    }

    public static void setToken(String aToken) {
        token = aToken;
        // Records the moment of the update as epoch milliseconds under "last_update_token_time".
        SharedPrefs.getInstance().put("last_update_token_time", new Date().getTime());
    }

    public static String resolveBaseUrl() {
        // Only a null field triggers the read; once loaded, even as "", the stored value is not
        // read again. Worked: with no saved override the read gives "", which is empty, so the
        // fixed default URL is returned.
        if (debugUrl == null) {
            debugUrl = SharedPrefs.getInstance().get("debug_url", "");
        }
        if (BaseTools.isNotEmpty(debugUrl)) {
            Log.e("BaseLibServiceConfig", "debug url is " + debugUrl);
            return debugUrl;
        } else {
            Log.e("BaseLibServiceConfig", "url is https://iot.example/");
            return "https://iot.example/";
        }
    }

    @Override
    public BaseRequest buildRefreshRequest() {
        UserVO currentUser = UserSession.getInstance().loadUser();
        RefreshTokenRequest refreshRequest = new RefreshTokenRequest();
        refreshRequest.setUsername(currentUser.getUserName());
        refreshRequest.setPassword(currentUser.getPassword());
        return refreshRequest;
    }

    @Override
    public void onRefreshSuccess(BaseResponse newResponse) {
        // The cast matches the class that getResponseType returns.
        RefreshTokenResponse tokenResponse = (RefreshTokenResponse) newResponse;
        setToken(tokenResponse.getToken());
        UserSession.getInstance().setToken(token);
    }

    @Override
    public Class<? extends BaseResponse> getResponseType() {
        return RefreshTokenResponse.class;
    }

    @Override
    public String getBaseUrl() {
        return resolveBaseUrl();
    }

    @Override
    public String getToken() {
        // A null token is filled once from the saved user; later calls return the cached value.
        if (token == null) {
            UserVO currentUser = UserSession.getInstance().loadUser();
            token = currentUser.getToken();
        }
        return token;
    }
}
