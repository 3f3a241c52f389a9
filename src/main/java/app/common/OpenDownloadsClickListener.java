/*
 * Click listener that opens the download management screen, starting it from the context given at
 * construction.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;

public final class OpenDownloadsClickListener implements View.OnClickListener {

    /**
     * Used both as the intent's source and to start the activity.
     */
    public final Context context;

    public OpenDownloadsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, DownloadManageMainActivity.class));
    }
}
