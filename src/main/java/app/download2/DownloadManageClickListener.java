/*
 * Click handler that opens the download management screen by starting DownloadManageMainActivity
 * with the intent it builds from the stored context.
 */
package app.download2;

import android.content.Context;
import android.view.View;

import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;

public final class DownloadManageClickListener implements View.OnClickListener {
    public final Context context;

    public DownloadManageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.context.startActivity(DownloadManageMainActivity.createIntent(this.context));
    }
}
