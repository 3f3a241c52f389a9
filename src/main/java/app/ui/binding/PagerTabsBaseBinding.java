/*
 * Supertype for pager screens with tabs. It keeps the loading mask, TabLayout and ViewPager as
 * public fields. The tab background and indicator views it also receives are not stored.
 * Component, root and field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;

public abstract class PagerTabsBaseBinding extends ViewDataBinding {
    public final LoadingMaskView loadingMask;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public PagerTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingMaskView loadingMask, TabLayout tabLayout, RelativeLayout tabLayoutBackground
        , View tabLayoutIndicator, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingMask = loadingMask;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
