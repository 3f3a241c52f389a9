/*
 * Lets the user choose between the default server and a custom address, and shows the address
 * field only in custom mode. The dialog creates its confirm, cancel and mode-change listeners with
 * itself as owner. Those listeners read its views and callback through the static accessors below.
 * The initial selection comes from the debug_url preference.
 */
package app.login.dialog;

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

import androidx.fragment.app.DialogFragment;
import b.s.BaseTools;

import app.util.SharedPrefs;

import com.peltafen.iotplatform.R;

public class ServerConfigDialog extends DialogFragment {

    /**
     * These are the mode values passed to the callback, and ServerConfirmClickListener and
     * ServerInputCallback compare against them.
     */
    protected static final int MODE_DEFAULT = 0;
    protected static final int MODE_CUSTOM = 1;

    /**
     * Set from outside the dialog. If it is null, confirm skips both the address check and the
     * callback and only dismisses.
     */
    public ServerConfigCallback callback;

    public Dialog dialog;

    public Button confirmButton;
    public Button cancelButton;

    public RadioButton customRadio;
    public RadioButton defaultRadio;
    public RadioGroup modeGroup;
    public LinearLayout urlLayout;
    public EditText urlInput;

    /**
     * Maps the checked radio id to a mode, and no selection (-1) or an unknown id counts as
     * MODE_DEFAULT.
     */
    public static int getSelectedMode(ServerConfigDialog configDialog) {
        int checkedId = configDialog.modeGroup.getCheckedRadioButtonId();

        if (checkedId == R.id.rb_default) {
            return MODE_DEFAULT;
        } else if (checkedId == R.id.rb_custom) {
            return MODE_CUSTOM;
        }

        return MODE_DEFAULT;
    }

    public static ServerConfigCallback getCallback(ServerConfigDialog configDialog) {
        return configDialog.callback;
    }

    public static EditText getUrlInput(ServerConfigDialog configDialog) {
        return configDialog.urlInput;
    }

    public static LinearLayout getUrlLayout(ServerConfigDialog configDialog) {
        return configDialog.urlLayout;
    }

    /**
     * This interface declares no methods, and ServerConfirmClickListener casts the callback to
     * ServerInputCallback, so a non-null callback must be of that type.
     */
    public interface ServerConfigCallback {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.server_config_dialog_view, null);

        LinearLayout confirmLayout = view.findViewById(R.id.confirm_layout);
        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);

        customRadio = view.findViewById(R.id.rb_custom);
        defaultRadio = view.findViewById(R.id.rb_default);
        modeGroup = view.findViewById(R.id.rg_model);
        urlLayout = view.findViewById(R.id.ll_url);
        urlInput = view.findViewById(R.id.et_url);

        confirmButton.setOnClickListener(new ServerConfirmClickListener(this));
        cancelButton.setOnClickListener(new ServerCancelClickListener(this));
        // The listeners are attached before a radio is checked below, so setChecked already runs
        // ServerModeChangeListener.
        modeGroup.setOnCheckedChangeListener(new ServerModeChangeListener(this));

        String debugUrl = SharedPrefs.getInstance().get("debug_url", "");

        // An empty debug_url means default mode with the address row hidden; any other value means
        // custom mode with the stored address shown.
        if (BaseTools.isEmpty(debugUrl)) {
            defaultRadio.setChecked(true);
            urlLayout.setVisibility(View.GONE);
        } else {
            // This fires ServerModeChangeListener while the field is still empty, so it first
            // fills in the fixed default address, and the setText below then replaces it with the
            // stored one.
            customRadio.setChecked(true);
            urlLayout.setVisibility(View.VISIBLE);

            urlInput.setText(debugUrl);
        }

        builder.setView(view);
        dialog = builder.create();
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
