/*
 * Binds one work room row: a RelativeLayout holding a name text, a capacity text, a further text
 * view, a progress bar and an image. setWorkRoomRunDetail stores the detail object, sets a dirty
 * bit and requests a rebind. executeBindings then reads the name and capacity rate from it and
 * writes the name, and the rate followed by a percent sign, into the two text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HomeWorkRoomRunItemBinding extends WorkRoomRunItemBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Views found by these three ids fill slots 3, 4 and 5, which the constructor casts to the
        // image, the further text view and the progress bar.
        viewIdMap.put(R.id.parent, 3);
        viewIdMap.put(R.id.ok, 4);
        viewIdMap.put(R.id.work_room_progress_bar, 5);
    }

    public long dirtyFlags = -1;
    public final TextView capacityText;

    public HomeWorkRoomRunItemBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, null, viewIdMap));
    }

    private HomeWorkRoomRunItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _views) {
        super(_bindingComponent, _root, 0
                , (RelativeLayout) _views[0]
                , (TextView) _views[1]
                , (TextView) _views[4]
                , (ProgressBar) _views[5]
                , (ImageView) _views[3]
        );
        this.containerLayout.setTag(null);
        // Slot 2 is the capacity text, kept in this class rather than in the base class.
        this.capacityText = (TextView) _views[2];
        this.capacityText.setTag(null);
        this.nameText.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // marks every binding dirty and requests a rebind
    public void markAllDirty() {
        synchronized (this) {
            // Marking all dirty sets 0x2, while setWorkRoomRunDetail sets 0x1; executeBindings
            // tests both through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String workRoomRunDetailCapacityRate = null;
        java.lang.String workRoomRunDetailName = null;
        java.lang.String capacityTextJavaLangStringCapacityText = null;
        com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO workRoomRunDetail = mWorkRoomRunDetail;

        if ((dirtyFlags & 0x3L) != 0) {



            // With a null detail both strings stay null, so the name text receives null and the
            // capacity text becomes "null%" through string concatenation.
            if (workRoomRunDetail != null) {
                // read workRoomRunDetail.capacityRate
                workRoomRunDetailCapacityRate = workRoomRunDetail.getCapacityRate();
                // read workRoomRunDetail.name
                workRoomRunDetailName = workRoomRunDetail.getName();
            }


            // read (workRoomRunDetail.capacityRate) + ("%")
            capacityTextJavaLangStringCapacityText = (workRoomRunDetailCapacityRate) + ("%");
        }
        // Worked: a capacityRate of "75" puts "75%" in the capacity text, and the name goes to the
        // name text unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.capacityText, capacityTextJavaLangStringCapacityText);
            TextViewBindingAdapter.setText(this.nameText, workRoomRunDetailName);
        }
    }

    @Override
    public void setWorkRoomRunDetail(com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO WorkRoomRunDetail) {
        this.mWorkRoomRunDetail = WorkRoomRunDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Fires property change 3 for observers, then requestRebind schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
