/*
 * Builds PermissionGuideActivity through its createIntent factory with a title and a message. The
 * test checks that each text lands in its own view, title_text and content_text. The activity
 * stays open after the resume in setup and finishes on the next pause and resume.
 */
package com.peltafen.iotplatform.function.login;

import android.widget.TextView;

import com.peltafen.iotplatform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    @Test
    public void showsItsTitleAndTextAndClosesOnTheSecondResume() {
        ActivityController<PermissionGuideActivity> controller = Robolectric.buildActivity(PermissionGuideActivity.class,
                PermissionGuideActivity.createIntent(RuntimeEnvironment.getApplication(), "开启相机权限", "请在设置中允许使用相机")).setup();
        PermissionGuideActivity activity = controller.get();

        assertEquals("开启相机权限", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("请在设置中允许使用相机", ((TextView) activity.findViewById(R.id.content_text)).getText().toString());
        assertFalse(activity.isFinishing());

        // A single extra pause and resume is enough to make the activity finish.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }
}
