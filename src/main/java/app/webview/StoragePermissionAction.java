/*
 * First step of a web-page file download: it holds the file id, name and URL, asks for storage
 * read and write permissions through RxPermissions, and passes the combined result to
 * DownloadFileAction, which reads these fields. The emitted Integer only triggers the request, and
 * the activity must be a FragmentActivity for the cast to succeed.
 */
package app.webview;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.peltafen.iotplatform.function.common.PeltafenJSInterface;

import io.reactivex.functions.Consumer;

/**
 * 文件下载动作
 */
public class StoragePermissionAction implements Consumer<Integer> {

    public final PeltafenJSInterface jsInterface;

    public final String fileId;

    public final String fileName;

    public final String fileUrl;

    public StoragePermissionAction(PeltafenJSInterface jsInterface, String fileId, String fileName, String fileUrl) {
        super();
        this.jsInterface = jsInterface;
        this.fileId = fileId;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    @Override
    public void accept(Integer integer) {
        new RxPermissions((FragmentActivity) jsInterface.activity).request("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new DownloadFileAction(this));
    }
}
