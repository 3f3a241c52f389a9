/*
 * Base fragment for screens that send requests through a RequestViewModel. onCreate creates that
 * view model and observes its response LiveData with a FragmentCallback, which routes each result
 * into onSuccess or onFailure for subclasses to override. It also keeps one loading dialog at a
 * time in loadingDialog, and offers a confirm dialog that reports the user's choice to onConfirm.
 * Every dialog helper calls getActivity(), so it works only while the fragment is attached.
 */
package app.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.s.BaseTools;

import app.util.ScreenUtil;
import app.util.ThemeUtils;
import app.util.ToastUtil;

import c.i.a.viewmodel.RequestViewModel;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public class BaseNetFragment extends androidx.fragment.app.Fragment {

    public androidx.appcompat.app.AlertDialog loadingDialog;
    /**
     * Assigned in onCreate; calling request before then has no view model to send through.
     */
    public RequestViewModel viewModel;

    // 由子类重写，处理得到结果后的逻辑
    public void onSuccess(BaseRequest request, BaseResponse response) {

    }

    // 由子类重写，处理得到错误后的逻辑
    public void onFailure(BaseRequest request, String code, String message) {
        // The default handler closes any loading dialog before handing the message to ToastUtil.show.
        hiddenLoadingDialog();
        if(BaseTools.isNotEmpty(message)) ToastUtil.show(message);
    }

    public void onConfirm(int code, Object extraMessage) {

    }

    /**
     * Returns at once; the typed response comes back through the LiveData observer registered in
     * onCreate.
     */
    public <T extends BaseResponse> void request(BaseRequest request, Class<T> responseClass) {
        viewModel.sendRequest(request,responseClass);
    }

    public RequestViewModel bindViewModel(){
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity == null) {
            // Thrown when getActivity() returns null.
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
        // 从 ViewModelStore 取出，不存在时由工厂创建
        // The key is fixed per class, so repeated calls return the stored instance.
        return androidx.lifecycle.ViewModelProviders.of(this).get(RequestViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Test","onCreate>>>>>>>>>>>>>>");
        viewModel = bindViewModel();
        // Delivery follows the fragment's lifecycle: results reach the callback only while the
        // fragment is at least started.
        viewModel.getResponseLiveData().observe(this, new FragmentCallback(this));
    }

    public void showLoadingDialog(String title, boolean canCancel, int code) {
        // Allows only one loading dialog; further calls do nothing until it is hidden or
        // cancelled.
        if (loadingDialog != null) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        builder.setCancelable(canCancel);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Clearing the field on cancel lets the next call create a new dialog.
                loadingDialog = null;
            }
        });
        loadingDialog = builder.create();
        loadingDialog.show();

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.loading_dialog, null);
        final Window window = loadingDialog.getWindow();
        // The content view is set after show(), which installs the dialog's own layout, so the
        // custom loading layout replaces it.
        window.setContentView(mView);

        window.setLayout(ScreenUtil.dp2px(200), ScreenUtil.dp2px(150));
        final TextView titleTextView = window.findViewById(R.id.title);
        ProgressBar progressBar = window.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(getActivity().getTheme(), android.R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);
        // A null or empty title leaves the layout's default title text.
        if (title != null && !"".equals(title)) {
            titleTextView.setText(title);
        }
    }

    /**
     * Shows a cancellable dialog with the layout's default title.
     */
    public void showDefaultLoadingDialog(){
        showLoadingDialog(null,true,0);
    }

    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // dismiss does not fire the cancel listener, so the field is cleared here as well.
            loadingDialog = null;
        }
    }

    /**
     * Confirm dialogs are not tracked in a field, so several can be open at once.
     */
    public void showConfirmDialog(String title, String msg, int code, Object extraMessage) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));


        if (BaseTools.isNotEmpty(title))
            builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed before onConfirm, and code and extraMessage are passed back
            // unchanged so a subclass can tell its dialogs apart.
            onConfirm(code, extraMessage);
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }
}
