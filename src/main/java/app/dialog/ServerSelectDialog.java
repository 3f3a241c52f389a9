/*
 * Lets the user choose between the default server and a custom debug URL, and passes the choice to
 * ServiceConfig.setDebugUrl. The radio group shows or hides the URL field. When the dialog opens,
 * the saved debug_url preference decides which button is checked and fills the field. Confirm
 * passes an empty URL in default mode or the typed text in custom mode, but only when a listener
 * is attached; with no listener it just dismisses.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.util.SharedPrefs;
import app.util.ToastUtil;
import app.config.ServiceConfig;

import androidx.fragment.app.DialogFragment;
import b.s.BaseTools;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.login.LoginActivity.LoginListener;

import java.util.Objects;

public class ServerSelectDialog extends DialogFragment {

    public Button confirmButton;
    public Button cancelButton;
    public RadioGroup radioGroup;
    public RadioButton customRadio;
    public RadioButton defaultRadio;
    public LinearLayout urlLayout;
    public EditText urlEdit;

    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.server_select_dialog, null);

        LinearLayout dialogLayout = view.findViewById(R.id.container);
        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);
        customRadio = view.findViewById(R.id.test_btn);
        defaultRadio = view.findViewById(R.id.official_btn);
        radioGroup = view.findViewById(R.id.url_type);
        urlLayout = view.findViewById(R.id.test_url_layout);
        urlEdit = view.findViewById(R.id.test_url_edt);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In custom mode, text that BaseTools.isEmpty matches shows a toast and keeps the dialog open.
                if ((listener != null) && (getCheckedMode(ServerSelectDialog.this) == 1)) {
                    if (BaseTools.isEmpty(urlEdit.getText().toString())) {
                        ToastUtil.show("请输入测试地址");
                        return;
                    }
                }
                if (listener != null) {
                    if (getCheckedMode(ServerSelectDialog.this) == 0) {
                        // The cast and null check throw if listener is not also a LoginListener,
                        // before any URL is set.
                        Objects.requireNonNull((LoginListener) listener);
                        ServiceConfig.setDebugUrl("");
                    } else {
                        // The text is passed as typed, with no trimming or format check.
                        String url = urlEdit.getText().toString();
                        Objects.requireNonNull((LoginListener) listener);
                        ServiceConfig.setDebugUrl(url);
                    }
                }
                // Also reached with no listener, in which case nothing is saved.
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Choosing custom shows the URL field and fills in a preset address when BaseTools.isEmpty
                // matches the current text.
                if (id == R.id.official_btn) {
                    urlLayout.setVisibility(View.GONE);
                } else if (id == R.id.test_btn) {
                    urlLayout.setVisibility(View.VISIBLE);
                    if (BaseTools.isEmpty(urlEdit.getText().toString())) {
                        urlEdit.setText("http://192.168.2.107:8877");
                    }
                }
            }
        });

        // An empty saved URL selects default and hides the field; any other value selects custom
        // and shows the field filled in. Checking a button here fires the change listener
        // registered above, so in custom mode that listener may first insert the preset address,
        // which setText(debugUrl) then replaces.
        String debugUrl = SharedPrefs.getInstance().get("debug_url", "");
        if (BaseTools.isEmpty(debugUrl)) {
            defaultRadio.setChecked(true);
            urlLayout.setVisibility(View.GONE);
        } else {
            customRadio.setChecked(true);
            urlLayout.setVisibility(View.VISIBLE);
            urlEdit.setText(debugUrl);
        }

        builder.setView(view);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns 1 only when the custom button is checked; the default button, no selection (-1) or
     * any other id give 0.
     */
    public static int getCheckedMode(ServerSelectDialog serverSelectDialog) {
        int checkedRadioButtonId = serverSelectDialog.radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.official_btn) {
            return 0;
        }
        return checkedRadioButtonId == R.id.test_btn ? 1 : 0;
    }

    /**
     * Not assigned in this class; while it is null, confirm saves nothing.
     */
    public ServerSelectListener listener;

    public interface ServerSelectListener {
    }
}
