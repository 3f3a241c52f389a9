package com.peltafen.iotplatform.function.downloadmanager;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import b.k.e_2;
import b.l.a.j_2;
import b.l.a.q;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = e_2.d(this, R.layout.activity_download_manage_main);

        setupToolbar(binding, true);
        setToolbarTitle(getString(R.string.download));

        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        d.j.a.e_2 request = new d.j.a.e_2(this);
        request.b(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .l(new f.a.l.b_2() {
                @Override
                public void a(Object o) throws Exception {
                    if (!(boolean) o) {
                        ToastUtil.show("请进入系统->应用授予[读写手机文件存储]权限");
                        finish();
                    }
                }
            }, f.a.m.b.a_2.e, f.a.m.b.a_2.c, f.a.m.b.a_2.d_4);

        tabTitles.add("下载中");
        tabTitles.add("已完成");

        binding.hintView.setVisibility(View.GONE);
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
                    fragment.q0(bundle);
                } else {
                    fragment = new DownloadListFragment();

                    Bundle bundle = new Bundle();
                    fragment.q0(bundle);
                }

                String title = tabTitles.get(i);
                pagerAdapter.fragments.add(fragment);
                pagerAdapter.titles.add(title);
            }
            viewPager.setAdapter(pagerAdapter);
        }

        // 关联 tabLayout 和 viewPager
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            binding.tabLayout.h(i);
        }

        DownloadTaskManager.SingletonHolder.INSTANCE.refreshFileList();
    }

    public static class TabPagerAdapter extends q {

        public final List<Fragment> fragments = new ArrayList();
        public final List<String> titles = new ArrayList();

        public TabPagerAdapter(j_2 fm) {
            super(fm);
        }

        @Override
        public int c() {
            return fragments.size();
        }

        @Override
        public CharSequence d(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment i(int position) {
            return fragments.get(position);
        }
    }
}
