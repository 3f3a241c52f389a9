/*
 * Hosts the download manager screen: an in-progress tab and a completed-files tab, each backed by
 * a fragment held in a TabPagerAdapter and linked to the TabLayout. Storage read/write permission
 * is requested on open, and the screen closes with a toast if it is refused. Once the pager is
 * wired, the shared DownloadTaskManager is asked to refresh its file list.
 */
package com.peltafen.iotplatform.function.downloadmanager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltafen.iotplatform.R;

import app.base.page.BaseActivity;
import mobile.iot.app.databinding.ActivityDownloadManageMainBinding;
import app.ui.download.DownloadListFragment;
import app.ui.download.DownloadTaskFragment;
import app.ui.download.DownloadTaskManager;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadManageMainActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public TabPagerAdapter pagerAdapter;

    public ActivityDownloadManageMainBinding binding;

    public List<String> tabTitles = new ArrayList<>();

    public static Intent createIntent(Context context) {
        return new Intent(context, DownloadManageMainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_download_manage_main);

        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.download));

        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The permission result arrives asynchronously, so the tabs below are built before it is
        // known; a refusal finishes the activity afterwards.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object granted) throws Exception {
                    if (!(boolean) granted) {
                        // The toast tells the user to grant file storage permission in the system
                        // app settings.
                        ToastUtil.show("请进入系统->应用授予[读写手机文件存储]权限");
                        finish();
                    }
                }
            });

        // Order matters: index 0 becomes the in-progress tab in the loop below, and every later
        // index becomes a completed-files tab.
        tabTitles.add("下载中");
        tabTitles.add("已完成");

        binding.hintView.setVisibility(View.GONE);
        // The limit equals the tab count (2), so both fragments stay alive when the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(tabTitles.size());

        ViewPager viewPager = binding.viewPager;
        List<String> titles = tabTitles;
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        if (titles != null) {
            Fragment fragment;
            for (int i = 0; i < titles.size(); ++i) {
                if (i == 0) {
                    fragment = new DownloadTaskFragment();

                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                } else {
                    fragment = new DownloadListFragment();

                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                }

                String title = tabTitles.get(i);
                // Fragment and title are appended at the same position, which keeps the adapter's
                // two lists aligned.
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(title);
            }
            // Setting the adapter before setupWithViewPager lets the tabs take their labels from
            // getPageTitle.
            viewPager.setAdapter(pagerAdapter);
        }

        // 关联 tabLayout 和 viewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        DownloadTaskManager.SingletonHolder.INSTANCE.refreshFileList();
    }

    /**
     * Pager adapter backed by two parallel lists that the caller fills. The lists must grow
     * together, because the page count comes from fragments alone while getPageTitle indexes
     * titles with the same position.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
