/*
 * Shows a guide screen whose title and body text arrive as intent extras, and closes it when the
 * user comes back to it. createIntent stores the two strings under "PARAM_1" and "PARAM_2", the
 * keys onCreate reads back, with a missing value shown as empty text.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.peltafen.iotplatform.R;

import app.base.page.BaseActivity;
import common.shared.view.databinding.ActivityPermissionGuideBinding;

public class PermissionGuideActivity extends BaseActivity {

    public ActivityPermissionGuideBinding binding;
    public boolean resumed = false;

    public static Intent createIntent(Context context, String title, String content) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra("PARAM_1", title);
        intent.putExtra("PARAM_2", content);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_guide);

        String title = getIntent().getStringExtra("PARAM_1");
        String content = getIntent().getStringExtra("PARAM_2");
        binding.titleText.setText(title == null ? "" : title);
        binding.contentText.setText(content == null ? "" : content);
    }


    @Override
    public void onResume() {
        super.onResume();

        Log.e("Test", "onResume>>>>>>>>>>>>>>>" + resumed);
        // Close the guide once the screen is resumed a second time
        if(resumed) {
            finish();
        }
        // Set only after the check, so the resume that follows creation just arms the flag and any
        // later resume finishes the screen.
        resumed = true;
    }
}
