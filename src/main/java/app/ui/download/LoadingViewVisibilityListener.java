/*
 * Empty-state callback for DownloadTaskFragment. It holds the list binding itself, because that
 * fragment keeps no binding field, and toggles the binding's empty view.
 */
package app.ui.download;

import android.view.View;

import app.databinding2.DownloadListBinding;
import app.callback.BooleanCallback;

public final class LoadingViewVisibilityListener
implements BooleanCallback {
    public final DownloadListBinding binding;

    public LoadingViewVisibilityListener(DownloadListBinding downloadListBinding) {
        this.binding = downloadListBinding;
    }

    @Override
    public final void onResult(boolean isEmpty) {
        // true shows the empty view (VISIBLE) and false removes it (GONE).
        binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
