/*
 * Binds one notice row: setNotice stores a NoticeVO and sets dirty bit 0x1, invalidateAll sets
 * 0x2, and executeBindings copies the notice's type name, creation time and title into three text
 * views when either bit is set. A null notice sets all three texts to null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.peltafen.iotplatform.model.vo.home.NoticeVO;


public class NoticeItemBinding extends NoticeItemBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 4, the view passed as v, is found by id; slots 1 to 3 come from layout tags,
        // which the constructor clears.
        sViewsWithIds.put(R.id.device_run_num_tv, 4);
    }

    public NoticeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 feed typeNameView, timeView and titleView, so argument order differs
        // from slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]);
        this.root.setTag(null);
        this.typeNameView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setNotice(NoticeVO notice) {
        this.notice = notice;
        synchronized (this) {
            // OR preserves a pending 0x2 from invalidateAll, so setting a notice does not cancel a
            // full rebind already requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoticeVO notice = this.notice;
        String noticeGetCreate_time = null;
        String noticeGetTypeName = null;
        String noticeGetTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (notice != null) {
                // read notice.create_time
                noticeGetCreate_time = notice.getCreate_time();
                // read notice.typeName
                noticeGetTypeName = notice.getTypeName();
                // read notice.title
                noticeGetTitle = notice.getTitle();
            }
        }
        // Both blocks use the same 0x3 test, so when neither bit is set the views keep their
        // current text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.typeNameView.setText(noticeGetTypeName);
            this.timeView.setText(noticeGetCreate_time);
            this.titleView.setText(noticeGetTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
