/*
 * Starts the file-choose flow from the web page. It asks for camera and storage permissions
 * through RxPermissions and hands the single combined result to ChooseFilePermissionCallback,
 * which reads this object's jsInterface and callbackId. The emitted Integer only triggers the
 * request.
 */
package app.webview;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;

import io.reactivex.functions.Consumer;

public class RequestFilePermissionAction implements Consumer<Integer> {

    public final PeltafenJSInterface jsInterface;

    public final String callbackId;

    public RequestFilePermissionAction(PeltafenJSInterface jsInterface, String callbackId) {
        super();
        this.jsInterface = jsInterface;
        this.callbackId = callbackId;
    }

    @Override
    public void accept(Integer integer) {
        new RxPermissions((FragmentActivity) jsInterface.activity).request("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new ChooseFilePermissionCallback(this));
    }

}
