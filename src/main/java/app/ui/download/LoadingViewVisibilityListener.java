package app.ui.download;

import app.databinding2.DownloadListBinding;
import app.callback.BooleanCallback;

public final class LoadingViewVisibilityListener
implements BooleanCallback {
    public final DownloadListBinding binding;

    public LoadingViewVisibilityListener(DownloadListBinding downloadListBinding) {
        this.binding = downloadListBinding;
    }

    @Override
    public final void onResult(boolean bl) {
        // true shows the empty view (0, VISIBLE) and false removes it (8, GONE).
        binding.emptyView.setVisibility(bl ? 0 : 8);
    }
}
