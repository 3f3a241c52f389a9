/*
 * Base fragment that sends network requests through a fragment-scoped RequestViewModel and routes
 * their results back to overridable callbacks. onCreate obtains the view model and observes its
 * repository's LiveData, forwarding each success to onRequestSuccess and each error to
 * onRequestError. Because sendRequest goes through that view model, it only works after onCreate
 * has run. It also shows confirm dialogs, plus a loading dialog kept in a single field so at most
 * one is open at a time.
 */
package app.base.page;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import b.s.BaseTools;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.network.repository.ResponseHolder;
import app.observer.BaseDataObserver;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import app.viewmodel.RequestViewModel;

/**
 * Fragment 的基类，处理了 联网请求 和 联网结果的回调，并实现了显示 loading，错误提示等功能
 * <p>applications should implement one or more Fragment classes that extend this BaseFragment.</p>
 * <p>The base Fragment offers basic services as follows:</p>
 * <ul>
 * <p>supplement network error dialog</p>
 * <p>bind viewModel</p>
 * </ul>
 */

public class BaseFragment extends Fragment {

    /**
     * Null until onCreate assigns it, so sendRequest must not be called earlier.
     */
    public RequestViewModel viewModel;

    /**
     * Holds the loading dialog only while one is shown; showLoadingDialog and dismissLoadingDialog
     * use null as the "not shown" marker.
     */
    public AlertDialog loadingDialog;

    /**
     * 请求结果初始code
     */
    public static final int INITIAL_CODE = 0x00;

    /**
     * 请求成功，将进入此回调
     * <p>子类通过覆写此回调方法实现自己的业务逻辑</p>
     * <p>according to different {@link BaseRequest} instance
     * to implement different business logic</p>
     * @param request 请求的实例对象
     * @param response 请求成功返回的数据
     */
    public void onRequestSuccess(BaseRequest request, BaseResponse response) {

    }

    /**
     * 请求失败，将进入此回调
     * <p>子类通过覆写此回调方法实现自定义 失败提示</p>
     * <p>when request error，we usually display the network error tips. </p>
     * @param request 请求的实例对象
     * @param errorCode 错误码
     * @param errorMsg 错误信息
     */
    public void onRequestError(BaseRequest request, String errorCode, String errorMsg) {
        // The default error handling closes any loading dialog first, so a failed request does not
        // leave the spinner on screen, then shows the message as a toast.
        dismissLoadingDialog();
        if (BaseTools.isNotEmpty(errorMsg)) {
            ToastUtil.show(errorMsg);
        }
    }

    /**
     * 发送请求
     * @param request 请求的实例对象
     * @param responseClass 请求成功返回数据的 class
     */
    public <T extends BaseResponse> void sendRequest(BaseRequest request, Class<T> responseClass) {
        // Results do not return from this call; they arrive later through the LiveData observer
        // registered in onCreate.
        viewModel.request(request, responseClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化viewModel
        Log.e("Test","onCreate>>>>>>>>>>>>>>");
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // and repository survive configuration changes.
        viewModel = ViewModelProviders.of(this).get(RequestViewModel.class);
        ((ResponseHolder) viewModel.repository).liveData.observe(this, new BaseDataObserver() {
            @Override
            public void onSuccess(BaseRequest request, BaseResponse response) {
                // The observer is bound to this fragment's lifecycle, so results are delivered
                // only while it is active and the observer is removed when it is destroyed.
                onRequestSuccess(request, response);
            }

            @Override
            public void onError(BaseRequest request, String code, String msg) {
                onRequestError(request, code, msg);
            }
        });
    }

    public void showConfirmDialog(String title, String msg, int requestCode, Object reqKey) {
        // Wrapping the activity in a ContextThemeWrapper applies the AlertDialogCustom style;
        // getActivity() must be non-null, so the fragment has to be attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        if (BaseTools.isNotEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        // The positive listener is given this fragment plus the caller's requestCode and reqKey,
        // so a click can be matched to the dialog that produced it.
        builder.setPositiveButton(getString(R.string.ok), new DialogConfirmListener(BaseFragment.this, requestCode, reqKey));
        builder.setNegativeButton(getString(R.string.cancel), new DismissOnClickListener());
        builder.create().show();
    }

    /**
     * Empty hook for subclasses; it receives the requestCode and key given to showConfirmDialog.
     */
    public void onDialogResult(int requestCode, Object resultKey) {
    }

    /**
     * 显示加载框
     *
     * show progress dialog
     */
    public void showLoadingDialog(String title, boolean cancelable) {
        // A second call while a dialog is showing does nothing, even if it passes a different
        // title or cancelable flag.
        if(loadingDialog!=null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom));
        builder.setCancelable(cancelable);
        // The cancel listener receives this fragment, so a back-press cancel can be handled by it.
        builder.setOnCancelListener(new CancelListener(BaseFragment.this));
        loadingDialog = builder.create();
        loadingDialog.show();

        // 这里一定要在 loadingDialog show 后
        LayoutInflater localLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View loadingView = localLayoutInflater.inflate(R.layout.loading_dialog, null);

        // The window's content is replaced only after show(), because AlertDialog builds its
        // default layout when first shown and would overwrite a view set earlier.
        Window loadingWindow = loadingDialog.getWindow();
        loadingWindow.setContentView(loadingView);
        // Window size is 200 by 150 dp, converted to pixels by ScreenUtil.
        loadingWindow.setLayout(ScreenUtil.dp2px(200), ScreenUtil.dp2px(150));
        TextView tvLoadingTextView = loadingWindow.findViewById(R.id.title);
        ProgressBar progressBar = loadingWindow.findViewById(R.id.progress);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        // 为 progressDrawable 着色
        Resources.Theme theme = getActivity().getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        // Falls back to 0 if the theme defines no colorPrimary.
        int primaryColor = typedArray.getColor(0, 0);
        // TypedArray must be recycled once read.
        typedArray.recycle();
        // MULTIPLY tints the spinner with the theme's primary color.
        progressDrawable.setColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY);

        // With a null or empty title the layout's own text for R.id.title is kept.
        if (title != null && !"".equals(title)) {
            tvLoadingTextView.setText(title);
        }
    }

    /**
     * 关闭加载框
     * <p>执行完请求后即可关闭 dialog</p>
     */
    public void dismissLoadingDialog() {
        // Safe to call when nothing is shown; clearing the field lets the next showLoadingDialog
        // build a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // 置空，下次 showLoadingDialog 时重新创建
            loadingDialog = null;
        }
    }
}
