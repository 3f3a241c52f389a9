/*
 * Updates MainActivity's status text when a bottom navigation item is chosen. Each of the three
 * known items sets its own label string and reports the selection as handled.
 */
package app.ui.navigation;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.find.MainActivity;

/**
 * navigation item selected listener
 */
public class NavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_navigation_one:
                MainActivity.getStatusText(activity).setText(R.string.label_navigation_one);
                return true;
            case R.id.item_navigation_two:
                MainActivity.getStatusText(activity).setText(R.string.label_navigation_two);
                return true;
            case R.id.item_navigation_three:
                MainActivity.getStatusText(activity).setText(R.string.label_navigation_three);
                return true;
        }
        // Any other item id returns false, which leaves the status text as it was and does not
        // show the item as selected.
        return false;
    }
}
