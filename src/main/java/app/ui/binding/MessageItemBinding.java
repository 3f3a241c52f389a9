/*
 * Binds one message row: setMessage stores a HomeMessageVO and sets dirty bit 0x1, invalidateAll
 * sets 0x2, and when either is set executeBindings copies icon, type name, title, time and count
 * into the views. The count comes as text in wd; it is parsed only to decide whether the count
 * view shows and whether "99+" replaces the text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.peltafen.iotplatform.model.vo.message.HomeMessageVO;

import b.s.AppTools;
import b.s.BaseTools;

public class MessageItemBinding extends MessageItemBaseBinding {

    /**
     * With no id map, mapBindings fills all six slots from the layout's binding tags, which the
     * constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private MessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 feeds titleView and slot 3 feeds timeView, so argument order is not slot order.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]);
        this.root.setTag(null);
        this.iconView.setTag(null);
        this.typeNameView.setTag(null);
        this.titleView.setTag(null);
        this.timeView.setTag(null);
        this.countView.setTag(null);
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
    public void setMessage(HomeMessageVO message) {
        this.message = message;
        synchronized (this) {
            // OR keeps a pending 0x2 from invalidateAll instead of replacing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeMessageVO message = this.message;
        String titleText = null;
        long messageChanged = dirtyFlags & 0x3L;
        String wd;
        String title;
        int iconId;
        String createTime;
        String typeName;
        boolean titleEmpty;
        boolean hasCount;
        boolean countOverflow;
        if (messageChanged != 0) {
            if (message != null) {
                createTime = message.getCreateTime();
                wd = message.getWd();
                iconId = message.getIconId();
                title = message.getTitle();
                typeName = message.getTypeName();
            } else {
                typeName = null;
                wd = null;
                createTime = null;
                title = null;
                iconId = 0;
            }
            // wd holds the count as text; anything unparsable counts as zero
            int count;
            // Integer.parseInt throws NumberFormatException for null or text like "12a"; the
            // exception is caught and printed, so such a wd gives count 0 and the count view is
            // hidden.
            try {
                count = Integer.parseInt(wd);
            } catch (Exception e) {
                e.printStackTrace();
                count = 0;
            }
            titleEmpty = BaseTools.isEmpty(title);
            if (messageChanged != 0) {
                dirtyFlags |= titleEmpty ? 0x8L : 0x4L;
            }
            hasCount = count != 0;
            // Example: wd "250" gives count 250, at or past 100, so "99+" is shown; "7" shows "7";
            // "-3" is non-zero and under 100, so it shows as "-3".
            countOverflow = count >= 100;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= countOverflow ? 0x20L : 0x10L;
            }
        } else {
            typeName = null;
            wd = null;
            createTime = null;
            title = null;
            countOverflow = false;
            iconId = 0;
            titleEmpty = false;
            hasCount = false;
        }
        long bindingChanged = dirtyFlags & 0x3L;
        String countText;
        if (bindingChanged != 0) {
            // When BaseTools.isEmpty(title) is true, the fixed placeholder text takes the title's place.
            titleText = titleEmpty ? "暂无消息" : title;
            // The text is wd itself, not the parsed count, so "007" shows as "007".
            countText = countOverflow ? "99+" : wd;
        } else {
            countText = null;
        }
        if (bindingChanged != 0) {
            AppTools.loadImage(this.iconView, iconId);
            this.typeNameView.setText(typeName);
            this.titleView.setText(titleText);
            this.timeView.setText(createTime);
            this.countView.setText(countText);
            // Set on every rebind, so a reused row whose new count is 0 hides the view again.
            this.countView.setVisibility(hasCount ? View.VISIBLE : View.GONE);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
