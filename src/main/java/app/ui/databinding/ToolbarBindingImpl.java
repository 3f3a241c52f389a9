/*
 * Concrete toolbar binding. mapBindings fills a four-slot array from the inflated layout; the
 * parent class receives the content, toolbar and title views, and this class keeps the root
 * LinearLayout. Like the refresh list binding, it holds no variables and only tracks a dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.peltafen.baselibrary.R;

public class ToolbarBindingImpl extends ToolbarBinding {


    public final LinearLayout rootLayout;
    /**
     * Slots 1 to 3 hold the toolbar, the title and the content. Slot 0 is the root, which is why
     * mapBindings is given a size of 4.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.my_toolbar, 1);
        viewsWithIds.put(R.id.toolbar_title, 2);
        viewsWithIds.put(R.id.content, 3);
    }

    /**
     * Starts at -1 so the first check reports pending work. executeBindings() resets it to 0, and markDirty sets
     * it to 1.
     */
    public long dirtyFlags = -1L;

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order differs from the slot order: content sits in slot 3 but is the first
        // view argument.
        super(bindingComponent, view, 0, (FrameLayout) bindings[3], (Toolbar) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the view under the data-binding tag id, so it can be looked up
        // from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.markDirty();


    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

            //do nothing

        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }


    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Runs after the lock is released, so the flag is already set when the rebind is
        // requested.
        requestRebind();
    }


}
