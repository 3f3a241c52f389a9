package com.peltafen.iotplatform.function.homepage;

import com.peltafen.iotplatform.R;

import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;
import apiserver.ApiServer;
import app.ui.action.WebFragment;
import app.ui.listener.HomeFragment;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.vo.common.UserVO;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class HomePageTabsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        this.server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        this.server.stop();
    }

    @Test
    public void opensOnCompanyNameWithFourTabsOfTheServersPages() throws Exception {
        UserVO user = TestApp.loginAs(this.server, "demo");
        HomePageActivity activity = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Assert.assertTrue((activity.fragments.get(0) instanceof HomeFragment));
        Assert.assertEquals(user.getCorpName(), ((TextView)activity.findViewById(R.id.tv_corp_name)).getText().toString());
        Assert.assertTrue(activity.findViewById(R.id.iv_scan).isShown());
        Menu menu = activity.binding.bottomNav.getMenu();
        String[] pages = new String[]{"app/pages/workbench/Home", "mobile/view/knowledgeCenter", "restApi/my/index.html"};
        for (int i = 1; i <= 3; ++i) {
            Assert.assertTrue(menu.getItem(i).isVisible());
            activity.binding.bottomNav.setSelectedItemId(menu.getItem(i).getItemId());
            TestApp.await(() -> true);
            WebFragment tab = (WebFragment)activity.fragments.get(activity.currentIndex);
            Assert.assertEquals((this.server.baseUrl() + pages[i - 1]), Shadows.shadowOf((WebView)tab.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void userWithoutFindModuleHasNoThirdTab() throws Exception {
        TestApp.loginAs(this.server, "lisi");
        HomePageActivity activity = (HomePageActivity)Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Menu menu = activity.binding.bottomNav.getMenu();
        Assert.assertFalse(menu.getItem(2).isVisible());
        Assert.assertTrue((menu.getItem(0).isVisible() && menu.getItem(1).isVisible() && menu.getItem(3).isVisible() ? 1 : 0) != 0);
    }
}
