/*
 * Binding adapter that lists the records returned by DownloadFileDao.getDownloadedFiles and
 * reports after each load, through the callback, whether the list is empty. Tapping a row opens
 * its file. A long press asks the owning fragment to confirm deletion with action 1, and the
 * fragment calls reload afterwards.
 */
package app.download.adapter;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapter;
import app.db.DownloadFileDao;
import app.ui.binding.DownloadItemBaseBinding;
import app.download.CompletedDownloadFragment;
import app.util.callback.BooleanCallback;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;

public class CompletedDownloadAdapter extends BindingAdapter {

    public OnDeleteRequestListener deleteListener;
    public BooleanCallback emptyListener;

    public CompletedDownloadAdapter(Context context, BooleanCallback booleanCallback) {
        super(context);
        items = DownloadFileDao.getDownloadedFiles();
        emptyListener = booleanCallback;
        // Reported at once so the title matches the first list shown.
        this.emptyListener.onResult(this.items.size() == 0);
    }

    public interface OnDeleteRequestListener {
    }

    public void reload() {
        items = DownloadFileDao.getDownloadedFiles();
        // Emptiness is reported from the newly loaded list before the view is notified.
        emptyListener.onResult(items.size() == 0);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.download_file_item;
    }

    /**
     * 用于数据绑定
     */
    @Override
    public void bindData(ViewDataBinding itemBinding, Object data) {
        final DownloadItemBaseBinding binding = ((DownloadItemBaseBinding)itemBinding);
        final DownloadFileVO item = (DownloadFileVO)data;
        binding.root.setOnLongClickListener(view -> {
            // deleteListener must be a CompletedDownloadFragment because it is cast to that type;
            // action 1 is the one its onConfirm handles.
            if (deleteListener != null) {
                ((CompletedDownloadFragment) deleteListener).showConfirmDialog("删除文件", "确认要删除下载的文件", 1, item);
            }

            // Returning true consumes the long press, so the click listener does not also open the
            // file.
            return true;
        });
        binding.root.setOnClickListener(view -> {
            DownloadFileDao.openFile(context, new File(item.getPath()));
        });
        binding.setFile(item);
    }


}
