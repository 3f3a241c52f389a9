/*
 * Shows a time string in a TextView behind a fixed label prefix. setText stores mText, sets bit
 * 0x1 and requests a rebind. initialize sets 0x2, so the first pass also runs. executeBindings
 * copies and clears the flags under the lock, builds the prefixed string and hands it to
 * TextViewBindingAdapter.setText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class TimeTextBinding extends TextItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings finds the root and the time view by binding tag, two slots
        // in all.
        sViewsWithIds = null;
    }

    // 0x1: text changed, 0x2: full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout root;
    public final TextView timeView;

    public TimeTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TimeTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.timeView = (TextView) bindings[1];
        this.timeView.setTag(null);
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

    public void setText(String text) {
        // Stored before the flag is raised, so the pass that sees 0x1 reads this value. Unlike the
        // other setters shown, no property change is notified here.
        this.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = mText;
        String textViewTextJavaLangStringText = null;

        // Example: setText("10:30") makes the view show the prefix followed by 10:30. A null text
        // is turned by Java string concatenation into the four letters null after the prefix.
        if ((dirtyFlags & 0x3L) != 0) {
                // read "测试时间：" + text
                textViewTextJavaLangStringText = "测试时间：" + text;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.timeView, textViewTextJavaLangStringText);
        }
    }
}
