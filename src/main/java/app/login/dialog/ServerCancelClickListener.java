/*
 * Closes the server configuration dialog without calling its callback or storing anything.
 */
package app.login.dialog;

import android.view.View;

public class ServerCancelClickListener implements View.OnClickListener {

    public final ServerConfigDialog owner;

    public ServerCancelClickListener(ServerConfigDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }

}
