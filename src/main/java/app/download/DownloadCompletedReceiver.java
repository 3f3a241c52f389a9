/*
 * Broadcast receiver that makes its CompletedDownloadFragment reload the completed list when a
 * DOWNLOAD_COMPLETED_BROADCAST intent arrives.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownloadCompletedReceiver extends BroadcastReceiver {

    public final CompletedDownloadFragment fragment;

    public DownloadCompletedReceiver(CompletedDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("DOWNLOAD_COMPLETED_BROADCAST")) {
            // Null until the fragment's onCreateView has built the adapter.
            if (fragment.completedAdapter != null) {
                fragment.completedAdapter.reload();
            }
        }

    }
}
