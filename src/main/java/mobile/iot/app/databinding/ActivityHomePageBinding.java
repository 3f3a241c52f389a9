/*
 * Holds the home page's bottom navigation and user guide views, each set once from views that the
 * subclass has already looked up.
 */
package mobile.iot.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding base for the home page layout: the bottom navigation and the user guide views.
 */
public abstract class ActivityHomePageBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNav;
    public final View guideButton;
    public final View guideLayout;

    /**
     * The three views are stored as given and never reassigned; the first three arguments go to
     * ViewDataBinding unchanged.
     */
    public ActivityHomePageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BottomNavigationView bottomNav, View guideButton, View guideLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.guideButton = guideButton;
        this.guideLayout = guideLayout;
    }
}
