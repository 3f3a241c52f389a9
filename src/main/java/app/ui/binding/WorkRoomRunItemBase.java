/*
 * Base for a work room row binding that keeps the container, the name text and the progress bar
 * views plus the current WorkRoomRunDetailVO.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;

public abstract class WorkRoomRunItemBase extends ViewDataBinding {
    public WorkRoomRunDetailVO mWorkRoomRunDetail;
    public final RelativeLayout containerLayout;
    public final TextView nameText;
    public final ProgressBar progressBar;

    public WorkRoomRunItemBase(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout containerLayout, TextView nameText, TextView onlineText, ProgressBar progressBar, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.nameText = nameText;
        this.progressBar = progressBar;
    }

    /**
     * In HomeWorkRoomRunItemBinding this stores the value in mWorkRoomRunDetail, sets dirty bit
     * 0x1, fires property change 3 and requests a rebind.
     */
    public abstract void setWorkRoomRunDetail(WorkRoomRunDetailVO aWorkRoomRunDetail);
}
