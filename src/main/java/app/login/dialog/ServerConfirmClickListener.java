/*
 * Validates and applies the server choice. In custom mode, an empty address shows a toast and
 * keeps the dialog open; otherwise the callback gets the mode and address, and the dialog closes.
 */
package app.login.dialog;

import android.view.View;

import b.s.BaseTools;

import app.util.ToastUtil;

public class ServerConfirmClickListener implements View.OnClickListener {

    public final ServerConfigDialog owner;

    public ServerConfirmClickListener(ServerConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The empty check runs only when a callback exists, and without one the dialog simply
        // closes.
        if (ServerConfigDialog.getCallback(owner) != null && ServerConfigDialog.getSelectedMode(owner) == ServerConfigDialog.MODE_CUSTOM) {
            if (BaseTools.isEmpty(ServerConfigDialog.getUrlInput(owner).getText().toString())) {
                ToastUtil.show("请输入测试地址");
                return;
            }
        }

        // Default mode always passes an empty address, whatever text is left in the hidden field.
        if (ServerConfigDialog.getCallback(owner) != null) {
            ((ServerInputCallback) ServerConfigDialog.getCallback(owner))
                    .onServerSelected(ServerConfigDialog.getSelectedMode(owner),
                            ServerConfigDialog.getSelectedMode(owner) == ServerConfigDialog.MODE_DEFAULT ? "" : ServerConfigDialog.getUrlInput(owner).getText().toString());
        }

        owner.dialog.dismiss();
    }

}
