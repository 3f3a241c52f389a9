package app.home.workbench;

import android.app.Activity;
import android.content.Intent;

import b.l.a.i_2;

import app.photo.PhotoPickHandler;

import c.j.a.c.a.c_2;
import c.j.a.c.a.h_2;

import com.zhihu.matisse.R;
import com.zhihu.matisse.ui.MatisseActivity;

import e.a.d.b_2;

import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Opens the image picker for the profile avatar once camera and storage permissions are granted.
 */
public class PickPermissionListener implements b_2 {
    public final ProfileFragment host;

    public PickPermissionListener(ProfileFragment host) {
        this.host = host;
    }

    @Override public void accept(Object aBoolean) {
        if ((Boolean)aBoolean) {
            PhotoPickHandler handler = ProfileFragment.getImagePicker(host);
            Activity act = handler.activity;
            new WeakReference(act);
            new WeakReference(null);
            Set<c.j.a.b_2> mimeTypeSet = c.j.a.b_2.a();
            // Every spec field is first set to a default. The picker options below then overwrite
            // some of them. Keep that order, or the defaults would undo the options.
            h_2 spec = h_2.a_2.a;
            spec.a = null;
            spec.b = true;
            spec.c_4 = false;
            spec.d = R.style.Matisse_Zhihu;
            spec.e = 0;
            spec.f = false;
            spec.g = 1;
            spec.h = 0;
            spec.i = 0;
            spec.j = null;
            spec.k = false;
            spec.l = null;
            spec.m = 3;
            spec.n = 0;
            spec.o = 0.5F;
            spec.p = new c.j.a.a.a.a_2();
            spec.q = true;
            spec.s = false;
            spec.t = false;
            spec.u = Integer.MAX_VALUE;
            spec.w = true;
            spec.a = mimeTypeSet;
            spec.b = true;
            spec.e = -1;
            spec.f = true;
            // h and i were just set to 0, so this check cannot fire here.
            if (spec.h > 0 || spec.i > 0) {
                throw new IllegalStateException("already set maxImageSelectable and maxVideoSelectable");
            }
            spec.g = 1;
            spec.k = true;
            spec.c_4 = true;
            // The authority string is the package name plus ".fileProvider".
            spec.l = new c_2(true, handler.activity.getPackageName() + ".fileProvider");
            spec.e = -1;
            float thumbnailScale = 0.85F;
            // 0.85 lies within (0, 1], so the throwing branch is not reached with this constant.
            if (0.0F < thumbnailScale && thumbnailScale <= 1.0F) {
                spec.o = thumbnailScale;
                spec.p = new c.j.a.a.a.a_2();
                Intent i = new Intent(handler.activity, MatisseActivity.class);
                i_2 fragmentHost = handler.host;
                // The picker is started through the host fragment when one is set, and from the
                // activity otherwise. Either way, request code 500 marks the result.
                if (fragmentHost != null) {
                    handler.host.a(i, 500);
                } else {
                    handler.activity.startActivityForResult(i, 500);
                }
            } else {
                throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
            }
        } else {
            // The denial message names both camera and file access, matching the permissions
            // requested.
            b.s.M.i("请进入系统->应用进行摄像头和读写文件授权");
        }
    }
}
