/*
 * Abstract binding base that keeps the root RelativeLayout and the BottomNavigationView passed in
 * by HomePageMainBinding as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class HomePageMainBase extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final BottomNavigationView bottomNavigation;

    /**
     * HomePageMainBinding passes slots 0, 1 and 2 of its mapped view array in parameter order,
     * with a local field count of 0.
     */
    public HomePageMainBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, FrameLayout container, BottomNavigationView navigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomNavigation = navigation;
    }
}
