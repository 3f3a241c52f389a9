/*
 * Empty-state callback for DownloadListFragment. It reads the fragment's binding at call time, so
 * it relies on onCreateView having already set that binding.
 */
package app.ui.download;

import android.view.View;

import app.callback.BooleanCallback;

public final class EmptyViewVisibilityListener
implements BooleanCallback {
    public final DownloadListFragment fragment;

    public EmptyViewVisibilityListener(DownloadListFragment downloadListFragment) {
        this.fragment = downloadListFragment;
    }

    @Override
    public final void onResult(boolean isEmpty) {
        // True shows the empty view.
        fragment.binding.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
