/*
 * Handles the camera and storage permission answer for ProfileFragment. A grant opens the Matisse
 * picker for one image, with camera capture, through the fragment's PhotoPickHandler. A refusal
 * shows a toast pointing to the system app settings.
 */
package app.home.workbench;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.photo.PhotoPickHandler;
import app.util.ToastUtil;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.Set;

public class PickPermissionListener implements Consumer {
    public final ProfileFragment host;

    public PickPermissionListener(ProfileFragment host) {
        this.host = host;
    }

    @Override public void accept(Object granted) {
        if ((Boolean)granted) {
            PhotoPickHandler handler = ProfileFragment.getImagePicker(host);
            Activity act = handler.activity;
            Set<MimeType> mimeTypeSet = MimeType.ofImage();
            Fragment fragmentHost = handler.host;
            // When the handler has a fragment, the picker is started from that fragment, so its
            // result returns to that fragment's onActivityResult, which ProfileFragment forwards
            // to the handler.
            Matisse matisse = fragmentHost != null ? Matisse.from(fragmentHost) : Matisse.from(act);
            matisse.choose(mimeTypeSet)
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .showSingleMediaType(true)
                    .captureStrategy(new CaptureStrategy(true, handler.activity.getPackageName() + ".fileProvider"))
                    .restrictOrientation(-1)
                    .thumbnailScale(0.85F)
                    .imageEngine(new GlideEngine())
                    .forResult(500);
        } else {
            ToastUtil.show("请进入系统->应用进行摄像头和读写文件授权");
        }
    }
}
