/*
 * Main screen after login, where a bottom navigation bar switches among four fragments: one native
 * home fragment and three web pages built from the configured base URL. They share one container
 * and are swapped by hiding and showing. It also handles logout, device list pages opened in a web
 * view, and scan results, where a scanned code is posted to the server and the returned URL is
 * opened. Network results come back through onSuccess and onFailure, which tell scan and logout
 * apart.
 */
package com.peltafen.iotplatform.function.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import b.s.BaseTools;

import cn.jpush.android.api.JPushInterface;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.model.api.homepage.ScanRequest;
import com.peltafen.iotplatform.model.api.homepage.ScanResponse;
import com.peltafen.iotplatform.model.api.login.LogoutRequest;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import app.base.page.BaseActivity;
import app.config.ServiceConfig;
import mobile.iot.app.databinding.ActivityHomePageBinding;
import app.push.PushManager;
import app.common.UserManager;
import app.ui.action.WebFragment;
import app.ui.listener.GuideClickListener;
import app.ui.listener.GuideDismissClickListener;
import app.ui.listener.HomeFragment;
import app.ui.listener.NavItemSelectedListener;
import app.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public class HomePageActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityHomePageBinding binding;
    /**
     * -1 means no fragment is shown yet, so the first showFragment call hides nothing.
     */
    public int currentIndex = -1;
    public List<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page);

        // A server flag of "0" hides the third bottom menu item.
        if ("0".equals(UserManager.getInstance().getCurrentUser().getShowFindModule())) {
            MenuItem menuItem = binding.bottomNav.getMenu().getItem(2);
            menuItem.setVisible(false);
        }

        binding.bottomNav.setOnNavigationItemSelectedListener(new NavItemSelectedListener(this));
        binding.bottomNav.setItemIconTintList(null);

        fragments = new ArrayList<>();

        // 首页
        HomeFragment homeFragment = new HomeFragment();
        Bundle homeArguments = new Bundle();
        homeFragment.setArguments(homeArguments);
        fragments.add(homeFragment);
        // The separator depends on the base URL's trailing slash, so the join has exactly one
        // slash: both "B/" and "B" give "B/app/pages/workbench/Home".
        String url = ServiceConfig.getBaseUrl() + (ServiceConfig.getBaseUrl().endsWith("/") ? "app/pages/workbench/Home" : "/app/pages/workbench/Home");
        // List positions 0 to 3 are the index space that showFragment uses.
        fragments.add(WebFragment.newInstance(url, false));

        // 知识库
        String knowledgeUrl = ServiceConfig.getBaseUrl() + (ServiceConfig.getBaseUrl().endsWith("/") ? "mobile/view/knowledgeCenter" : "/mobile/view/knowledgeCenter");
        fragments.add(WebFragment.newInstance(knowledgeUrl, false));

        // 我的
        String profileUrl = ServiceConfig.getBaseUrl() + (ServiceConfig.getBaseUrl().endsWith("/") ? "restApi/my/index.html" : "/restApi/my/index.html");
        fragments.add(WebFragment.newInstance(profileUrl, true));

        // 显示Fragment
        showFragment(DEFAULT_INDEX);

        Boolean userGuide = SharedPrefs.getInstance().get("user_guide", Boolean.FALSE);
        // The guide starts hidden; tapping its layout goes to the shared dismiss listener, and its
        // button hands this activity to GuideClickListener.
        binding.guideLayout.setVisibility(View.GONE);

        binding.guideLayout.setOnClickListener(GuideDismissClickListener.instance);
        binding.guideButton.setOnClickListener(new GuideClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops all saved state, including the fragment manager's, so a
        // recreated activity builds its fragments only in onCreate instead of also restoring old
        // ones.
        outState.clear();
    }

    /**
     * Hides the current fragment and shows the one at index in a single transaction. A fragment is
     * added to the container on its first display and only shown afterwards, so each keeps its
     * state. Example: 0 adds fragment 0; then 2 hides 0 and adds 2; then 0 hides 2 and shows 0.
     */
    public final void showFragment(int index) {
        // Re-selecting the visible tab does nothing.
        if (index == currentIndex) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment nextDisplayFragment = fragments.get(index);
        if (currentIndex != -1) {
            Fragment currentFragment = fragments.get(currentIndex);

            // hide the current fragment
            transaction.hide(currentFragment);
        }

        currentIndex = index;

        if (!nextDisplayFragment.isAdded()) {
            transaction.add(R.id.main_content_layout, nextDisplayFragment);
        } else {
            // show the already added fragment
            transaction.show(nextDisplayFragment);
        }

        transaction.commit();
    }

    public void logout() {
        if (PushManager.instance == null) {
            PushManager.instance = new PushManager();
        }
        // Push is stopped before the logout request; navigation to login happens later in
        // onSuccess or onFailure.
        JPushInterface.stopPush(MyApplication.appContext);

        request(new LogoutRequest(), BaseResponse.class);
    }

    public final void redirectToLogin() {
        UserManager userManager = UserManager.getInstance();

        UserVO user = userManager.getCurrentUser();
        // Only a user with a name is marked logged out and saved.
        if (BaseTools.isNotEmpty(user.getUserName())) {
            user.setLogin(false);
            userManager.saveUser(user);
        }

        startActivity(new Intent(HomePageActivity.this, LoginActivity.class));
        finish();
    }

    public void toOnlineDevicePage(View view) {
        openDevicePage(1);
    }

    public void toOfflineDevicePage(View view) {
        openDevicePage(0);
    }

    public void toAllDevicePage(View view) {
        openDevicePage(null);
    }

    /**
     * 1 appends "?status=1", 0 appends "?status=0", and null adds no query, so the list is
     * unfiltered.
     */
    public void openDevicePage(Integer onLineStatus) {
        String url = ServiceConfig.getBaseUrl() + (ServiceConfig.getBaseUrl().endsWith("/") ? "restApi/edgecompute/listByOnLineStatus" : "/restApi/edgecompute/listByOnLineStatus");

        String param = onLineStatus == null ? "" : "?status=" + onLineStatus;

        url += param;

        Intent intent = WebViewActivity.newIntent(HomePageActivity.this, url);
        startActivity(intent);
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        super.onSuccess(request, response);

        hiddenLoadingDialog();

        // Scan replies are recognised by response type, while logout is recognised by request type
        // because it parses into a plain BaseResponse.
        if (response instanceof ScanResponse) {
            String url = ((ScanResponse) response).getUrl();

            Intent intent = WebViewActivity.newIntent(HomePageActivity.this, url);
            startActivity(intent);
        } else if (request instanceof LogoutRequest) {
            redirectToLogin();
        }
    }

    @Override
    public void onFailure(BaseRequest request, String code, String message) {
        super.onFailure(request, code, message);

        // Logout still goes to the login screen when the server call fails.
        if (request instanceof LogoutRequest) {
            redirectToLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20 with RESULT_OK carries the scanned text in the "result" extra. It is
        // sent as a ScanRequest, and the loading dialog stays until onSuccess hides it.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String code = bundle.getString("result");

                ScanRequest request = new ScanRequest();
                request.setCode(code);
                request(request, ScanResponse.class);

                showLoadingDialog();
            }
        }
    }
}
