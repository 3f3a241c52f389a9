/*
 * A shared click listener that does nothing; setting it on a view makes that view take clicks
 * without any action.
 */
package app.ui.listener;

import android.view.View;

/**
 * 空的点击事件监听器
 */
public final class GuideDismissClickListener implements View.OnClickListener {

    public static final GuideDismissClickListener instance = new GuideDismissClickListener();

    @Override
    public void onClick(View view) {
        // 空实现
    }
}
