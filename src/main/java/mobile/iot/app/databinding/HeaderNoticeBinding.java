/*
 * Base binding for the notice header: an empty-state text view and a NoScrollRecyclerView, both
 * final and set once by the constructor. inflate() builds the header_notice layout and bind()
 * wraps an inflated view, each through DataBindingUtil.
 */
package mobile.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.baselibrary.component.view.recyclerview.NoScrollRecyclerView;
import com.peltafen.iotplatform.R;

/**
 * Binding base for the notice header of the find list: the notice list and its empty tip.
 */
public abstract class HeaderNoticeBinding extends ViewDataBinding {
    public final TextView noticeEmptyView;
    public final NoScrollRecyclerView noticeRecycler;

    protected HeaderNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView noticeEmptyView, NoScrollRecyclerView noticeRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeEmptyView = noticeEmptyView;
        this.noticeRecycler = noticeRecycler;
    }

    public static HeaderNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.header_notice, root, attachToRoot);
    }

    /**
     * If the view already carries a binding under the dataBinding tag, that instance is returned
     * rather than a new one.
     */
    public static HeaderNoticeBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
