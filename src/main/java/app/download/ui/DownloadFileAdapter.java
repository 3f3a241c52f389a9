/*
 * Lists the files that DownloadFileDao reports as downloaded, one download_item row each. A click
 * on a row opens its file, and a long click asks for a delete confirmation. The list is loaded in
 * the constructor and again in refresh, and each load tells the boolean callback whether it is
 * empty.
 */
package app.download.ui;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.base.page.adapter.BindingAdapter;
import app.databinding2.DownloadItemBinding;
import app.db.DownloadFileDao;
import app.ui.download.EmptyViewVisibilityListener;
import app.callback.BooleanCallback;

public class DownloadFileAdapter extends BindingAdapter {
    /**
     * Long clicks show the delete dialog only while this is non-null, and it must then be a
     * DownloadListFragment.
     */
    public DownloadFileCallback callback;
    public Context context;
    /**
     * Receives true when a load finds no downloaded files.
     */
    public BooleanCallback emptyCallback;

    /**
     * The callback must be an EmptyViewVisibilityListener, or the cast for the first empty check
     * throws.
     */
    public DownloadFileAdapter(Context context, BooleanCallback booleanCallback) {
        super(context);
        this.context = context;
        this.items = DownloadFileDao.getDownloadedFiles();
        this.emptyCallback = booleanCallback;
        ((EmptyViewVisibilityListener) booleanCallback).onResult(this.items.size() == 0);
    }

    @Override
    public void bindItem(ViewDataBinding viewDataBinding, Object item) {
        DownloadItemBinding downloadItemBinding = (DownloadItemBinding) viewDataBinding;
        DownloadFileVO downloadFileVO = (DownloadFileVO) item;
        // Both listeners are created on every bind, so each one captures the item this row shows
        // at that moment.
        downloadItemBinding.itemLayout.setOnLongClickListener(new FileDeleteLongClickListener(this, downloadFileVO));
        downloadItemBinding.itemLayout.setOnClickListener(new FileOpenClickListener(this, downloadFileVO));
        downloadItemBinding.setFile(downloadFileVO);
    }

    /**
     * Reloads from DownloadFileDao and reports emptiness before rebinding every row.
     */
    public void refresh() {
        this.items = DownloadFileDao.getDownloadedFiles();
        this.emptyCallback.onResult(this.items.size() == 0);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_item;
    }

    public interface DownloadFileCallback {
    }
}
