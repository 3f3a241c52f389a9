/*
 * Click handler for one notice in FindListFragment's list, which opens that notice's URL in
 * WebViewActivity. The adapter's context is used to build and start the Intent.
 */
package app.ui.listener;

import android.view.View;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.FindListFragment;
import com.peltafen.iotplatform.model.vo.home.NoticeVO;

/**
 * 通知点击事件监听器
 */
public final class NoticeClickListener implements View.OnClickListener {

    public final FindListFragment.NoticeAdapter adapter;
    /**
     * Bound per item, so each listener opens only the notice it was created with.
     */
    public final NoticeVO notice;

    public NoticeClickListener(FindListFragment.NoticeAdapter adapter, NoticeVO notice) {
        this.adapter = adapter;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(WebViewActivity.newIntent(adapter.context,
                notice.getUrl()));
    }
}
