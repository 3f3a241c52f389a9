package app.ui.action;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface.PickImageHandler;
import com.zhihu.matisse.R;
import com.zhihu.matisse.ui.MatisseActivity;

import app.photo.TakePhotoHandler;
import app.util.ToastUtil;

import f.a.l.b_2;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * If granted, opens the image picker for one image from the web fragment. The picker's result
 * comes back through a TakePhotoHandler.
 */
public class ImagePickAction implements b_2 {
    public final PickImageHandler bridge;

    public ImagePickAction(PickImageHandler bridge) {
        this.bridge = bridge;
    }

    @Override
    public void a(Object result) throws Exception {
        boolean granted = (Boolean) result;
        if (!granted) {
            ToastUtil.show("请进入系统->应用授予[摄像头]和[文件]权限");
        } else {
            // 摄像头、文件权限已授权
            if (bridge.jsInterface.webViewFragment == null) {
                // Without a web fragment there is nowhere to deliver the result, so nothing is
                // opened.
                return;
            }
            WebFragment fragment = bridge.jsInterface.webViewFragment;
            TakePhotoHandler handler = new TakePhotoHandler(fragment);
            // The handler is attached before launch so that the result for request code 500
            // reaches it.
            fragment.activityResultHandler = handler;
            handler.uploadCallback = new PhotoResultListener(fragment);
            handler.singleSelect = true;
            handler.squareAspect = true;
            // 配置选择参数并打开 MatisseActivity
            d.m.a.c.a.e_2 spec = d.m.a.c.a.e_2.b_2.a;
            Activity activity = handler.activity;
            new WeakReference<>(activity);
            new WeakReference<>(null);
            Set<d.m.a.a_2> mimeTypes = d.m.a.a_2.d();
            spec.a = null;
            spec.b = true;
            spec.c = false;
            spec.d_4 = R.style.Matisse_Zhihu;
            spec.e = 0;
            spec.f = false;
            spec.g = 1;
            spec.h = false;
            spec.i = null;
            spec.j = 3;
            spec.k = 0.5F;
            spec.l = new d.m.a.b.a.a_2();
            spec.m = true;
            spec.n = Integer.MAX_VALUE;
            spec.o = true;
            spec.a = mimeTypes;
            spec.b = true;
            spec.e = -1;
            spec.f = true;
            spec.g = 1;
            spec.h = true;
            spec.c = true;
            // The authority is built at run time from the running package name plus
            // ".fileProvider".
            spec.i = new d.m.a.c.a.b_2(true,
                    handler.activity.getPackageName() + ".fileProvider");
            spec.e = -1;
            spec.k = 0.85F;
            spec.l = new d.m.a.b.a.a_2();
            Intent intent = new Intent(handler.activity, MatisseActivity.class);
            Fragment hostFragment = handler.fragment;
            // The picker is launched from the fragment when one exists, so the result for 500 goes
            // back to the fragment.
            if (hostFragment != null) {
                hostFragment.startActivityForResult(intent, 500);
            } else {
                handler.activity.startActivityForResult(intent, 500);
            }
        }
    }
}
