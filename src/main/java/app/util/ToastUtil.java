/*
 * Shows messages through one Toast that is created on first use and reused after that.
 */
package app.util;

import android.widget.Toast;

import b.s.BaseTools;

public class ToastUtil {

    public static Toast toast; // 单例

    public static void show(String msg) { // 消息提示

        if (BaseTools.isEmpty(msg)) {
            return;
        }

        int duration = Toast.LENGTH_SHORT;
        // A message over 10 characters shows for the long duration; one over 200 characters is
        // replaced by a fixed network-error notice and keeps the long duration.
        if (msg.length() > 10) {
            duration = Toast.LENGTH_LONG;
        }

        if (msg.length() > 200) {
            msg = "网络错误，请检查网络设置";
        }

        if (toast == null) {
            toast = Toast.makeText(BaseTools.application, msg, duration);
            toast.show();
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
            toast.show();
        }
    }
}
