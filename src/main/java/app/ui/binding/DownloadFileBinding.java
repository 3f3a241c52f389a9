/*
 * Shows a file's name in a row item, with an icon chosen from that name. setFile stores the value
 * object, sets bit 0x1 and requests a rebind. initialize sets 0x2, so the first pass runs even
 * before any file is set. executeBindings snapshots the flags and clears them under the lock,
 * reads the name, resolves an icon id with FileIconResolver, and passes both to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.download2.FileIconResolver;
import androidx.databinding.DataBindingComponent;
import b.s.AppTools;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

public class DownloadFileBinding extends DownloadItemBaseBinding  {

    /**
     * With a null map, mapBindings places the root and the bound children by their binding tags,
     * three slots in all.
     */
    public static final SparseIntArray sViewsWithIds = null;

    // 0x1: file changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    public final TextView mboundView2;

    public DownloadFileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DownloadFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1]);
        this.root.setTag(null);
        this.iconView.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock that setFile uses. A setFile call
        // that lands during this pass therefore sets 0x1 again, and that change stays pending for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fileName = null;
        int iconResId = 0;
        DownloadFileVO file = this.file;

        // Either bit in 0x3 triggers the work: after setFile the flags hold 0x1, after initialize
        // they hold 0x2. With a null file the name stays null, and
        // FileIconResolver.iconForFileName receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (file != null) {
                    // read file.fileName
                    fileName = file.getFileName();
                }

                // icon resource for the file name
                iconResId = FileIconResolver.iconForFileName(fileName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppTools.loadImage(this.iconView, iconResId);
            TextViewBindingAdapter.setText(this.mboundView2, fileName);
        }
    }

    @Override
    public void setFile(DownloadFileVO file) {
        this.file = file;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
