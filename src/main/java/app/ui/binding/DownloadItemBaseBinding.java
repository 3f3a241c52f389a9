/*
 * Base type for a download list row binding: it keeps the root layout and icon view handed in by a
 * subclass, plus a file value that subclasses set through setFile.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    // views
    public final ImageView iconView;
    public final RelativeLayout root;
    // variables
    public DownloadFileVO file;
    public DownloadItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout root1
            , ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.iconView = iconView;
    }

    /**
     * Declared abstract, so each concrete binding decides how storing the file marks its views for
     * refresh.
     */
    public abstract void setFile(DownloadFileVO file);

}
