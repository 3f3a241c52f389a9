/*
 * Binds the password-change layout. A submit button and three text fields, for the old password
 * and the two new ones, are placed by id into slots 1 to 4 and cast into the superclass fields.
 * One synchronized dirty flag tracks whether a rebind is pending; a rebind has no expressions to
 * apply and only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.peltafen.iotplatform.R;

public class UpdatePasswordActivityBindingImpl extends UpdatePasswordActivityBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_pwd_btn, 1);
        sViewsWithIds.put(R.id.old_password, 2);
        // password_1 and password_2 also appear in the reset layout's table, but mapBindings walks
        // only this root, so here they fill slots 3 and 4.
        sViewsWithIds.put(R.id.password_1, 3);
        sViewsWithIds.put(R.id.password_2, 4);
    }

    public final LinearLayout mboundView0;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public UpdatePasswordActivityBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Five slots: the root at 0 and the four ids at 1 to 4.
        this(_bindingComponent, root, mapBindings(_bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the views are looked up once and handed to the super constructor
    private UpdatePasswordActivityBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (Button) bindings[1]
                                        , (EditText) bindings[2]
                                        , (EditText) bindings[3]
                                        , (EditText) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and asks the base class to schedule a rebind, so the binding starts
        // with one rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
