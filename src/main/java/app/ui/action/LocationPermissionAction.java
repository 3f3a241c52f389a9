/*
 * Reacts to a location permission result: it logs the value, then either shows a toast asking for
 * the location permission or starts location through the bridge's jsInterface.
 */
package app.ui.action;

import android.util.Log;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface.LocationHandler;

import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

public class LocationPermissionAction implements Consumer {
    public final LocationHandler bridge;

    public LocationPermissionAction(LocationHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Object result) throws Exception {
        // This is kept as a Boolean object, so a null result is logged and then throws on unboxing
        // at the check below.
        Boolean granted = (Boolean) result;
        Log.e("FEParksJSInterface", "getLocation=====>granted=" + granted);
        if (!granted) {
            ToastUtil.show("定位失败，请进入系统->应用授予[定位]权限");
        } else {
            bridge.jsInterface.startLocation();
        }
    }
}
