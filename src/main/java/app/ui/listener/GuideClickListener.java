/*
 * Handles the guide-page button on the home page by hiding the guide overlay and switching the
 * bottom navigation to the message tab. It also stores a user_guide flag marking the guide as
 * already shown.
 */
package app.ui.listener;

import android.view.View;

import app.util.SharedPrefs;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;

/**
 * 引导页按钮点击事件监听器
 */
public final class GuideClickListener implements View.OnClickListener {

    public final HomePageActivity activity;

    public GuideClickListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //关闭引导页
        activity.binding.guideLayout.setVisibility(View.GONE);
        //切换底部导航的选中项
        activity.binding.bottomNav.setSelectedItemId(R.id.nav_message);
        //将引导页标记为已显示
        SharedPrefs.getInstance().put("user_guide", true);
    }
}
