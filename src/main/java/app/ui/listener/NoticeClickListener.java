package app.ui.listener;

import android.view.View;

import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.homepage.FindListFragment;
import com.peltafen.iotplatform.model.vo.home.NoticeVO;

/**
 * 通知点击事件监听器
 */
public final class NoticeClickListener implements View.OnClickListener {

    public final FindListFragment.NoticeAdapter fragment;
    public final NoticeVO notice;

    public NoticeClickListener(FindListFragment.NoticeAdapter fragment, NoticeVO notice) {
        this.fragment = fragment;
        this.notice = notice;
    }

    @Override
    public void onClick(View view) {
        fragment.context.startActivity(WebViewActivity.newIntent(fragment.context,
                notice.getUrl()));
    }
}
