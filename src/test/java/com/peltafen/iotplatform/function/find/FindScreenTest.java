/*
 * Checks the find screen without a server or login. The action bar shows the title "FC" with an up
 * arrow. Each of the three bottom items writes its own label into the status text, and the up
 * arrow finishes the activity.
 */
package com.peltafen.iotplatform.function.find;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.peltafen.iotplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindScreenTest {

    @Test
    public void bottomItemsSetTheStatusTextAndTheBackArrowCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("FC", bar.getTitle().toString());
        // A set DISPLAY_HOME_AS_UP bit means the bar shows the back arrow.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        TextView status = activity.findViewById(R.id.status_text);

        // Clicks run in the order find, mine, home, so each check proves the text was replaced and
        // not left over.
        activity.findViewById(R.id.btm_items_find).performClick();
        assertEquals("发现", status.getText().toString());
        activity.findViewById(R.id.btm_items_mine).performClick();
        assertEquals("我的", status.getText().toString());
        activity.findViewById(R.id.btm_items_home).performClick();
        assertEquals("首页", status.getText().toString());

        // Clicking the menu item android.R.id.home acts as a tap on the action bar's arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
