/*
 * Shows or hides the custom address row as the server mode radio changes, and switching to custom
 * fills an empty field with a fixed default address.
 */
package app.login.dialog;

import android.view.View;
import android.widget.RadioGroup;

import b.s.BaseTools;

import com.peltafen.iotplatform.R;

public class ServerModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final ServerConfigDialog owner;

    public ServerModeChangeListener(ServerConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_default) {
            ServerConfigDialog.getUrlLayout(owner).setVisibility(View.GONE);
        } else if (checkedId == R.id.rb_custom) {
            ServerConfigDialog.getUrlLayout(owner).setVisibility(View.VISIBLE);

            if (BaseTools.isEmpty(ServerConfigDialog.getUrlInput(owner).getText().toString())) {
                // Only an empty field is filled, so a typed or restored address survives switching
                // modes back and forth.
                ServerConfigDialog.getUrlInput(owner).setText("http://203.0.113.7:8877");
            }
        }
    }

}
