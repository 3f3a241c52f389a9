/*
 * Maps bottom-navigation selections on the home page to the fragment index passed to showFragment:
 * home is 0, find is 1, message is 2 and my is 3.
 */
package app.ui.listener;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;

/**
 * 首页底部导航栏点击事件监听器
 */
public final class NavItemSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final HomePageActivity activity;

    public NavItemSelectedListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                activity.showFragment(0);
                break;
            case R.id.nav_find:
                activity.showFragment(1);
                break;
            case R.id.nav_message:
                activity.showFragment(2);
                break;
            case R.id.nav_my:
                activity.showFragment(3);
                break;
            // An unknown item id changes no fragment but still falls through to the return below.
            default:
                break;
        }
        // Returning true for every item, unknown ids included, lets the navigation view mark the
        // tapped item as selected.
        return true;
    }
}
