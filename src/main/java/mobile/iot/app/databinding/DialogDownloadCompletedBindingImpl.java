/*
 * Binds the download-finished dialog layout, which declares no variables. One walk of the root's
 * view tree fills a four-slot array, and slots 1 to 3 (the dismiss button, the message text and
 * the open button) go to the base class with their types cast. The dirty flags are the only state
 * and are read and written under the instance lock. The constructor sets one bit, and the
 * executeBindings() pass scheduled by requestRebind() clears it.
 */
package mobile.iot.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

public class DialogDownloadCompletedBindingImpl extends DialogDownloadCompletedBinding {

    /**
     * The root occupies slot 0; the dismiss button, message and open button follow in slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismissButton, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.openButton, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public DialogDownloadCompletedBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root) {
        // Four slots: the root plus three ids.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogDownloadCompletedBindingImpl(androidx.databinding.DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, 0, (Button) bindings[1]
                                        , (TextView) bindings[2]
                                        , (Button) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // The binding is kept on the root under the dataBinding key, so DataBindingUtil.bind() on
        // that root returns this object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
}
