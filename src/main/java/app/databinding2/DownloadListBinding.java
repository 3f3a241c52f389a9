/*
 * Abstract binding base for the download_list layout, exposing its RecyclerView and empty-state
 * view, with static factories that let DataBindingUtil choose the concrete class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltafen.iotplatform.R;

/**
 * Binding base for the download list layout: the list and the view shown when it is empty.
 */
public abstract class DownloadListBinding extends ViewDataBinding {
    public final View emptyView;
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from slot order: the impl passes slot 2 as emptyView and slot 1 as
     * recyclerView.
     */
    protected DownloadListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View emptyView, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates R.layout.download_list; attachToRoot has the usual LayoutInflater meaning.
     */
    public static DownloadListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.download_list, root, attachToRoot);
    }

    public static DownloadListBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
