/*
 * Opens the dialer with a number filled in. ACTION_DIAL needs no call permission, and a failed
 * start is only logged.
 */
package com.iot.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话相关工具
 */
public class PhoneUtils {

    /** 打开拨号界面，url 形如 tel:10086 */
    public static void call(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
