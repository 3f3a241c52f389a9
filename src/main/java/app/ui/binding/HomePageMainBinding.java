package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R$id;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import b.k.e_2;

public class HomePageMainBinding extends HomePageMainBase {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131296381, 1);
        viewIdMap.put(2131296516, 2);
    }

    public long dirtyFlags = -1;

    public HomePageMainBinding(e_2 _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.a(_bindingComponent, _root, 3, viewIdMap));
    }

    private HomePageMainBinding(e_2 _bindingComponent, View _root, Object[] _views) {
        super(_bindingComponent, _root, 0
                , (RelativeLayout) _views[0]
                , (FrameLayout) _views[1]
                , (BottomNavigationView) _views[2]
        );
        this.rootLayout.setTag(null);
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
            dirtyFlags = 0x1L;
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
    }
}
