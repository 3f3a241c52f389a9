package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;

import b.k.e_2;

import a.a.a.a.c_2;

public class HomeWorkRoomRunItemBinding extends WorkRoomRunItemBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296569, 3);
        viewIdMap.put(2131296557, 4);
        viewIdMap.put(2131296559, 5);
    }

    public long dirtyFlags = -1;
    public final TextView capacityText;

    public HomeWorkRoomRunItemBinding(e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.a(_bindingComponent, _root, 6, viewIdMap));
    }

    private HomeWorkRoomRunItemBinding(e_2 _bindingComponent, View _root, Object[] _views) {
        super(_bindingComponent, _root, 0
                , (RelativeLayout) _views[0]
                , (TextView) _views[1]
                , (TextView) _views[4]
                , (ProgressBar) _views[5]
                , (ImageView) _views[3]
        );
        this.containerLayout.setTag(null);
        this.capacityText = (TextView) _views[2];
        this.capacityText.setTag(null);
        this.nameText.setTag(null);
        _root.setTag(R$id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // marks every binding dirty and requests a rebind
    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        d();
    }

    @Override
    public void a() {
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



            if (workRoomRunDetail != null) {
                // read workRoomRunDetail.capacityRate
                workRoomRunDetailCapacityRate = workRoomRunDetail.getCapacityRate();
                // read workRoomRunDetail.name
                workRoomRunDetailName = workRoomRunDetail.getName();
            }


            // read (workRoomRunDetail.capacityRate) + ("%")
            capacityTextJavaLangStringCapacityText = (workRoomRunDetailCapacityRate) + ("%");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            c_2.a(this.capacityText, capacityTextJavaLangStringCapacityText);
            c_2.a(this.nameText, workRoomRunDetailName);
        }
    }

    @Override
    public void setWorkRoomRunDetail(com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO WorkRoomRunDetail) {
        this.mWorkRoomRunDetail = WorkRoomRunDetail;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(3);
        super.d();
    }
}
