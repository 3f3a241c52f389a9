/*
 * Holds the app's network settings as static state: the base URL, which a stored debug URL can
 * override, and the access token, kept in memory and backed by the current user record. Setting a
 * debug URL persists it and pushes the recomputed URL into ApiClient. A token refresh stores the
 * new token here, stamps the update time in preferences and saves the token on the current user.
 */
package app.config;

import android.util.Log;

import b.s.BaseTools;

import app.core.base.BaseServiceConfig;
import app.network.repository.ApiClient;
import app.util.SharedPrefs;
import app.common.UserManager;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.model.api.login.RefreshTokenResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.util.Date;

public class ServiceConfig implements BaseServiceConfig {

    public static String token;

    public static String debugUrl;

    public static String getBaseUrl() {

        // Preferences are read only on the first call: the empty default leaves debugUrl non-null,
        // so later calls use the in-memory copy.
        if (debugUrl == null) {
            ServiceConfig.debugUrl = SharedPrefs.getInstance().get("debug_url", "");
        }

        if (BaseTools.isNotEmpty(debugUrl)) {
            Log.e("BaseLibServiceConfig", "debug url is " + ServiceConfig.debugUrl);
            return ServiceConfig.debugUrl;
        }

        Log.e("BaseLibServiceConfig", "url is https://api.example/");
        return "https://api.example/";
    }

    @Override
    public void saveRefreshedToken(BaseResponse baseResponse) {
        // Assumes the response is a RefreshTokenResponse and that a current user exists; setToken
        // runs first, so the user record gets the value just stored.
        String token = ((RefreshTokenResponse) baseResponse).getToken();
        setToken(token);
        UserManager userManager = UserManager.getInstance();
        String currentToken = ServiceConfig.token;
        UserVO userVO = UserManager.getInstance().getCurrentUser();
        userVO.setToken(currentToken);
        userManager.saveUser(userVO);
    }


    public static void setDebugUrl(String url) {

        Log.e("BaseLibServiceConfig", "set debug url is=" + url);
        ServiceConfig.debugUrl = url; // 记录url
        SharedPrefs.getInstance().put("debug_url", url); // 保存到本地

        Log.e("BaseLibServiceConfig", "refreshBaseUrl>>>" + getBaseUrl());
        ApiClient.baseUrl = getBaseUrl();
        ApiClient.apiService=null;
    }

    public static void setToken(String token) { // 保存Token
        ServiceConfig.token = token;
        SharedPrefs.getInstance().put("last_update_token_time", new Date().getTime());
    }

    @Override
    public String getToken() {
        // A null in-memory token falls back to the saved user's token, which then stays cached.
        if (token == null) {
            token = UserManager.getInstance().getCurrentUser().getToken();
        }
        return token;
    }


}
