/*
 * Checks the home page's layout for each user. For demo, tab 0 is a HomeFragment showing the
 * company name and the scan icon, and bottom items 1 to 3 each load their server page in a
 * WebFragment. For lisi, item 2 is hidden while the other three show. Login runs before the
 * activity is built, so the menu reflects that user.
 */
package com.peltafen.iotplatform.function.homepage;

import android.view.Menu;
import android.widget.TextView;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.TestApp;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import app.ui.action.WebFragment;
import app.ui.listener.HomeFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTabsTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = TestApp.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensOnCompanyNameWithFourTabsOfTheServersPages() throws Exception {
        UserVO user = TestApp.loginAs(server, "demo");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertTrue(activity.fragments.get(0) instanceof HomeFragment);
        assertEquals(user.getCorpName(), ((TextView) activity.findViewById(R.id.tv_corp_name)).getText().toString());
        assertTrue(activity.findViewById(R.id.iv_scan).isShown());
        Menu menu = activity.binding.bottomNav.getMenu();
        // pages[i - 1] belongs to menu item i; for example i = 3 expects restApi/my/index.html.
        String[] pages = {"app/pages/workbench/Home", "mobile/view/knowledgeCenter", "restApi/my/index.html"};
        for (int i = 1; i <= 3; i++) {
            assertTrue(menu.getItem(i).isVisible());
            activity.binding.bottomNav.setSelectedItemId(menu.getItem(i).getItemId());
            TestApp.await(() -> true);
            // After selection, currentIndex points at the shown fragment, whose web view must have
            // loaded the expected URL.
            WebFragment tab = (WebFragment) activity.fragments.get(activity.currentIndex);
            assertEquals(server.baseUrl() + pages[i - 1], shadowOf(tab.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void userWithoutFindModuleHasNoThirdTab() throws Exception {
        TestApp.loginAs(server, "lisi");
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Menu menu = activity.binding.bottomNav.getMenu();
        // Item 2 is the one missing for lisi; items 0, 1 and 3 must stay visible.
        assertFalse(menu.getItem(2).isVisible());
        assertTrue(menu.getItem(0).isVisible() && menu.getItem(1).isVisible() && menu.getItem(3).isVisible());
    }
}
