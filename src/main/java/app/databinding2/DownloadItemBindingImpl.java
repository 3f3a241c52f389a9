/*
 * Concrete binding for download_item: resolves the icon and name views once, then on each rebind
 * shows the file name and an icon derived from it; dirty bits are set under the lock and consumed
 * by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.common.FileIconMapper;

public class DownloadItemBindingImpl extends DownloadItemBinding {

    /**
     * The root row occupies slot 0, the icon slot 1 and the name slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_icon, 1);
        sViewsWithIds.put(R.id.file_name, 2);
    }

    // 0x1: file changed, 0x2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    public DownloadItemBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DownloadItemBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (ImageView) bindings[1]
                                        , (TextView) bindings[2]
                                        , (View) bindings[0]);
        this.itemLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Only the full-rebind bit is set, so the first pass fills the views even if setFile
            // is never called.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setFile(DownloadFileVO file) {
        this.mFile = file;
        synchronized (this) {
            // OR keeps a pending full rebind; a null file still marks the row dirty.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing inside the lock means a setFile during the view update marks a
            // new pass instead of being lost.
            mDirtyFlags = 0;
        }
        DownloadFileVO file = mFile;
        if ((dirtyFlags & 0x3L) != 0) {
            // E.g. flags 0x2 right after construction with no file: name is null, so the text is
            // cleared and the icon is FileIconMapper's pick for null.
            String name = file != null ? file.getFileName() : null;
            this.fileIcon.setImageResource(FileIconMapper.getFileIcon(name));
            this.fileName.setText(name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
