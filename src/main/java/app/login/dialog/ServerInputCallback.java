/*
 * Applies the chosen server by storing the custom address in ServiceConfig as the debug URL, or an
 * empty string for default mode.
 */
package app.login.dialog;

import app.config.ServiceConfig;

import com.peltafen.iotplatform.function.login.LoginActivity;

public class ServerInputCallback implements ServerConfigDialog.ServerConfigCallback {

    public ServerInputCallback(LoginActivity activity) {
    }

    public void onServerSelected(int mode, String url) {
        if (mode == ServerConfigDialog.MODE_CUSTOM) {
            ServiceConfig.setDebugUrl(url);
        } else {
            ServiceConfig.setDebugUrl("");
        }
    }

}
