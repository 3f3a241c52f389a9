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
import b.s.t;

import com.peltafen.iotplatform.function.login.LoginActivity.LoginListener;

import java.util.Objects;

/**
 * Chooses between the default server and a custom debug URL passed to ServiceConfig.setDebugUrl.
 */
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
        View view = inflater.inflate(2131492911, null);

        LinearLayout dialogLayout = view.findViewById(2131296386);
        confirmButton = view.findViewById(2131296557);
        cancelButton = view.findViewById(2131296349);
        customRadio = view.findViewById(2131296719);
        defaultRadio = view.findViewById(2131296556);
        radioGroup = view.findViewById(2131296764);
        urlLayout = view.findViewById(2131296721);
        urlEdit = view.findViewById(2131296720);


        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In custom mode, text that t.y0 matches shows a toast and keeps the dialog open.
                if ((listener != null) && (getCheckedMode(ServerSelectDialog.this) == 1)) {
                    if (t.y0(urlEdit.getText().toString())) {
                        ToastUtil.show2("请输入测试地址");
                        return;
                    }
                }
                // With no listener nothing is stored, but the dialog still closes.
                if (listener != null) {
                    if (getCheckedMode(ServerSelectDialog.this) == 0) {
                        // The cast requires the listener to be a LoginListener, otherwise it
                        // throws ClassCastException.
                        Objects.requireNonNull((LoginListener) listener);
                        // Default mode stores an empty debug URL.
                        ServiceConfig.setDebugUrl("");
                    } else {
                        String url = urlEdit.getText().toString();
                        Objects.requireNonNull((LoginListener) listener);
                        ServiceConfig.setDebugUrl(url);
                    }
                }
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
                // Choosing custom shows the URL field and fills in a preset address when t.y0
                // matches the current text.
                if (id == 2131296556) {
                    urlLayout.setVisibility(View.GONE);
                } else if (id == 2131296719) {
                    urlLayout.setVisibility(View.VISIBLE);
                    if (t.y0(urlEdit.getText().toString())) {
                        urlEdit.setText("http://192.168.2.107:8877");
                    }
                }
            }
        });

        // The listener above is already registered, so setChecked fires it. The setText that
        // follows overwrites any preset it wrote.
        String debugUrl = SharedPrefs.getInstance().get("debug_url", "");
        if (t.y0(debugUrl)) {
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
     * Mode 1 means custom, and 0 means default; no selection or any other id also gives 0.
     */
    public static int getCheckedMode(ServerSelectDialog serverSelectDialog) {
        int checkedRadioButtonId = serverSelectDialog.radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == 2131296556) {
            return 0;
        }
        return checkedRadioButtonId == 2131296719 ? 1 : 0;
    }

    public ServerSelectListener listener;

    public interface ServerSelectListener {
    }
}
