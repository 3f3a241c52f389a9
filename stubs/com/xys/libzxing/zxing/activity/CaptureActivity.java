// Stand-in for com.xys.libzxing.zxing.activity.CaptureActivity (the libzxing scanner module, not
// served here): instead of reading a QR code with the camera, the user types the code's text.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Returns the typed text with RESULT_OK under the extra "result", as the scanner returns what it
 * read; Back leaves it with RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("扫一扫");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        final EditText resultEdit = new EditText(this);
        resultEdit.setHint("请输入二维码内容");
        resultEdit.setSingleLine(true);
        layout.addView(resultEdit, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", resultEdit.getText().toString()));
            finish();
        });
        layout.addView(confirmButton, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
    }
}
