/*
 * Abstract binding base for the download_item layout: holds the icon, name and row views plus the
 * file to show, with static factories that let DataBindingUtil pick the concrete class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

/**
 * Binding base for one downloaded file row: the file's icon and name inside the clickable row.
 */
public abstract class DownloadItemBinding extends ViewDataBinding {
    public final ImageView fileIcon;
    public final TextView fileName;
    public final View itemLayout;

    /**
     * Written by the impl's setFile and read in its executeBindings; null is allowed and clears
     * the row.
     */
    protected DownloadFileVO mFile;

    protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView fileIcon, TextView fileName, View itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileIcon = fileIcon;
        this.fileName = fileName;
        this.itemLayout = itemLayout;
    }

    /**
     * Implementations store the file and schedule a rebind rather than updating views at once.
     */
    public abstract void setFile(DownloadFileVO file);

    public static DownloadItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.download_item, root, attachToRoot);
    }

    public static DownloadItemBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
