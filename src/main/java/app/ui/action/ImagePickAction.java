/*
 * Turns a granted permission result into a single-image picker. It builds a TakePhotoHandler for
 * the bridge's web fragment and installs it as that fragment's activity-result handler, with a
 * PhotoResultListener for the upload. It then configures Matisse with camera capture and launches
 * it with request code 500. A denied result only shows a toast, and a missing fragment makes it
 * return with no message.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface.PickImageHandler;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.R;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import app.photo.TakePhotoHandler;
import app.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Set;

public class ImagePickAction implements Consumer {
    public final PickImageHandler bridge;

    public ImagePickAction(PickImageHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void accept(Object result) throws Exception {
        boolean granted = (Boolean) result;
        if (!granted) {
            ToastUtil.show("请进入系统->应用授予[摄像头]和[文件]权限");
        } else {
            // 摄像头、文件权限已授权
            if (bridge.jsInterface.webViewFragment == null) {
                // Without a web fragment there is nothing to host the picker or hold the result
                // handler, so the request is dropped quietly.
                return;
            }
            WebFragment fragment = bridge.jsInterface.webViewFragment;
            TakePhotoHandler handler = new TakePhotoHandler(fragment);
            fragment.activityResultHandler = handler;
            handler.uploadCallback = new PhotoResultListener(fragment);
            // These handler flags pair with maxSelectable(1) in the picker configuration below, so
            // only one image can be chosen.
            handler.singleSelect = true;
            handler.squareAspect = true;
            Set<MimeType> mimeTypes = MimeType.ofImage();
            Fragment hostFragment = handler.fragment;
            // Matisse starts from the handler's fragment when it has one, otherwise from its
            // activity. The capture strategy below builds its file-provider authority from that
            // activity's package name plus ".fileProvider".
            Matisse matisse = hostFragment != null ? Matisse.from(hostFragment) : Matisse.from(handler.activity);
            // 配置选择参数并打开 MatisseActivity
            matisse.choose(mimeTypes)
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true,
                            handler.activity.getPackageName() + ".fileProvider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85F)
                    .imageEngine(new GlideEngine())
                    .forResult(500);
        }
    }
}
