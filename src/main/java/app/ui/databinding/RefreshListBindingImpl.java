/*
 * Concrete binding for the refresh list layout. It maps the inflated views into an array, passes
 * them to RefreshListBinding, tags the root view with itself, and then marks itself dirty so a
 * rebind is scheduled. It binds no variables, so executeBindings only clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public class RefreshListBindingImpl extends RefreshListBinding {


    /**
     * Maps view ids to slots in the bindings array. Slot 0 holds the root, so the list goes in
     * slot 1 and the loading mask in slot 2.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.listview, 1);
        viewsWithIds.put(R.id.loading_mask_view, 2);
    }


    /**
     * -1 and 1 both make hasPendingBindings() report pending work until executeBindings() resets the value to 0.
     */
    public long dirtyFlags = -1L;

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View view) {

        // The array size of 3 covers the root plus the two ids listed in viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));

    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {


        super(bindingComponent, view, 0,
                /*SwipeRefreshRecyclerView*/
                (SwipeRefreshRecyclerView) bindings[1],
                /*LoadingMaskView*/
                (LoadingMaskView) bindings[2],
                /*RelativeLayout*/
                (RelativeLayout) bindings[0]);

        this.rootLayout.setTag(null);
        // 将自身设置为 tag
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Runs after the fields are assigned, because requestRebind schedules executeBindings on
        // this instance.
        this.markDirty();


    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The local copy is never read. Only the reset to 0 matters: it makes
            // hasPendingBindings return false until markDirty runs again.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;

            //do nothing.
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }


}
