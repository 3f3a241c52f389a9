package app.ui.download;

import app.callback.BooleanCallback;

public final class EmptyViewVisibilityListener
implements BooleanCallback {
    public final DownloadListFragment fragment;

    public EmptyViewVisibilityListener(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public final void onResult(boolean bl) {
        // 0 is View.VISIBLE and 8 is View.GONE, so true shows the empty view.
        fragment.binding.emptyView.setVisibility(bl ? 0 : 8);
    }
}
