package mobile.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltafen.iotplatform.R;

/**
 * Binding base for the download manager screen: the tabs, their pages and a hint line. The root
 * also holds the toolbar that BaseActivity looks up by id.
 */
public abstract class ActivityDownloadManageMainBinding extends ViewDataBinding {
    public final View hintView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    protected ActivityDownloadManageMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View hintView, TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintView = hintView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static ActivityDownloadManageMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_download_manage_main, root, attachToRoot);
    }

    public static ActivityDownloadManageMainBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
