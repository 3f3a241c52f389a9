/*
 * Base binding for the download-finished dialog, exposing its message and two buttons as final
 * fields set once at construction. The static inflate() builds the dialog_download_completed
 * layout and bind() wraps an existing view, both through DataBindingUtil, which creates the
 * concrete subclass.
 */
package mobile.iot.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltafen.iotplatform.R;

/**
 * Binding base for the "download finished" dialog: the message and its two buttons.
 */
public abstract class DialogDownloadCompletedBinding extends ViewDataBinding {
    public final Button dismissButton;
    public final TextView messageText;
    public final Button openButton;

    protected DialogDownloadCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button dismissButton, TextView messageText, Button openButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissButton = dismissButton;
        this.messageText = messageText;
        this.openButton = openButton;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the caller adds the returned
     * binding's root itself.
     */
    public static DialogDownloadCompletedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_download_completed, root, attachToRoot);
    }

    public static DialogDownloadCompletedBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
