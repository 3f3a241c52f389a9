package com.peltafen.iotplatform;

import android.os.Looper;

import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.common.UserManager;
import app.config.ServiceConfig;
import app.db.DatabaseHelper;
import app.db.UserStore;
import app.network.repository.ApiClient;
import app.push.PushManager;
import app.util.SharedPrefs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test support: a fresh API stand-in per test, the app's singletons reset, and waiting for its async work. */
public final class TestApp {

    private TestApp() {
    }

    /** Starts the API stand-in on a free port and points the app's server setting at it. */
    public static ApiServer startServer() {
        SharedPrefs.instance = null;
        DatabaseHelper.instance = null;
        UserManager.instance = null;
        PushManager.instance = null;
        ApiClient.instance = null;
        ServiceConfig.token = null;
        ServiceConfig.debugUrl = null;
        ApiServer server = ApiServer.start(0);
        ServiceConfig.setDebugUrl(server.baseUrl());
        return server;
    }

    /** Logs the user in at the stand-in and stores the user as LoginActivity does. */
    public static UserVO loginAs(ApiServer server, String username) throws Exception {
        JSONObject answer = post(server, "restApi/login", "username=" + username);
        UserVO user = new UserVO();
        user.setUserName(username);
        user.setToken(answer.getString("token"));
        user.setCorpName(answer.optString("corpName"));
        user.setPhone(answer.optString("phone"));
        user.setRealName(answer.optString("realname"));
        user.setShowFindModule(answer.optString("showFindModule"));
        user.setLogin(true);
        UserStore.getDao().create(user);
        ServiceConfig.setToken(user.getToken());
        return user;
    }

    public static JSONObject post(ApiServer server, String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Runs the main looper while background work goes on, until the condition holds (5 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
