/*
 * Base activity that connects a shared RequestViewModel to page callbacks and supplies toolbar,
 * loading-dialog and confirm-dialog helpers. onCreate first obtains the view model. It then
 * observes the LiveData in the view model's ResponseHolder, so each posted result reaches
 * onSuccess or onFailure, and finally asks the window for dark status bar content. Subclasses send
 * work through request, which needs onCreate to have run. The loading dialog is tracked in one
 * field, so showLoadingDialog does not stack dialogs, while confirm dialogs route their positive
 * button to onConfirm through ConfirmClickListener.
 */
package app.base.page;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatDialog;
import b.s.BaseTools;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import app.network.repository.ResponseHolder;
import app.observer.BaseDataObserver;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import app.viewmodel.RequestViewModel;

import java.lang.reflect.Field;

/**
 * 所有activity的基类。
 */
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Tag that the no-argument showLoadingDialog passes on.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * 网络请求数据的 viewmodel。
     */
    private RequestViewModel mBaseNetViewModel;
    /**
     * 标题。
     */
    private TextView mTitleText;
    /**
     * 导航栏。
     */
    private Toolbar mToolbar;
    /**
     * 进度条。
     */
    private AlertDialog loadingDialog;

    /**
     * 设置 toolbar 相关。
     *
     * @param toolbar
     * @param isShowBack
     */
    private void setupToolbar(Toolbar toolbar, boolean isShowBack) {
        // Kept in a field so getToolbar can return it; setSupportActionBar must run before the
        // getSupportActionBar calls below, which depend on an action bar having been set.
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The app name is the starting title, but it only appears if mTitleText is already set,
        // since setToolbarTitle ignores a null view.
        String name = getResources().getString(R.string.app_name);
        setToolbarTitle(name);
        // Shows the up arrow only when isShowBack is true; a tap on it arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isShowBack);
    }

    /**
     * ViewModelProviders scopes the view model to this activity, so the same RequestViewModel and
     * its LiveData are returned after a configuration change. The method is public and not final,
     * so a subclass may return another instance.
     */
    public RequestViewModel bindViewModel() {
        return androidx.lifecycle.ViewModelProviders.of(this).get(RequestViewModel.class);
    }

    /**
     * 获取数据网络请求ViewModel。
     */
    public RequestViewModel getBaseNetViewModel() {
        return mBaseNetViewModel;
    }

    /**
     * 获取toolbar。
     */
    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * 消失一个自定义对话框
     */
    public void hiddenLoadingDialog() {
        // Dismisses the dialog and clears the field. Clearing is what lets the next
        // showLoadingDialog call build a new dialog, because that method returns early while the
        // field is set; when the field is null nothing happens.
        AppCompatDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come first, because the observer below reads this view model's repository and
        // request uses the same field. Observing with this activity as lifecycle owner delivers
        // results only while the activity is started and removes the observer on destroy.
        mBaseNetViewModel = bindViewModel();
        ((ResponseHolder) mBaseNetViewModel.repository).liveData.observe(this, new BaseDataObserver() {
            @Override // app.observer.BaseDataObserver
            public void onError(BaseRequest baseRequest, String code, String msg) {
                BaseActivity.this.onFailure(baseRequest, code, msg);
            }

            @Override // app.observer.BaseDataObserver
            public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {
                BaseActivity.this.onSuccess(baseRequest, baseResponse);
            }
        });
        // Each reflective attempt below sits in its own try block, so a device lacking one set of
        // hidden classes or fields still gets the other attempts, and every reflective failure is
        // swallowed.
        Window window = getWindow();
        Class<?> windowClass = window.getClass();
        // 小米系统：状态栏深色字体
        try {
            // Looks up a hidden layout-params class and its dark status bar flag, then passes that
            // flag as both value and mask to the window's setExtraFlags.
            Class<?> layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsClass);
            windowClass.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(window, darkModeFlag, darkModeFlag);
        } catch (Exception unused) {
        }
        // 魅族系统：状态栏深色图标
        try {
            // Reads private flag fields on WindowManager.LayoutParams, ORs the dark icon flag into
            // the existing flags so the other bits are kept, and reapplies the attributes.
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconFlagField.setAccessible(true);
            meizuFlagsField.setAccessible(true);
            int darkIconFlag = darkIconFlagField.getInt(null);
            int meizuFlags = meizuFlagsField.getInt(attributes);
            meizuFlagsField.setInt(attributes, meizuFlags | darkIconFlag);
            getWindow().setAttributes(attributes);
        } catch (Exception unused) {
        }
        // The light status bar flag exists from API 23. setSystemUiVisibility replaces the whole
        // flag set, so any flags set earlier on the decor view are cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 结果处理。
     */
    public void onFailure(BaseRequest baseRequest, String code, String msg) {
        // Dismisses the loading dialog before the toast, so a subclass override that skips super
        // leaves the dialog showing. A message that BaseTools.isNotEmpty rejects produces no
        // toast.
        hiddenLoadingDialog();
        if (BaseTools.isNotEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home id is what the up arrow enabled in setupToolbar sends; finishing here closes
        // the page.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 结果处理。
     */
    public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {

    }

    /**
     * Empty hook run by ConfirmClickListener after the confirm dialog is dismissed, receiving the
     * code and payload that were given to showConfirmDialog.
     */
    public void onConfirm(int code, Object payload) { }

    /**
     * Needs onCreate to have run, because mBaseNetViewModel is set there. No value is returned,
     * and this class receives results only through the LiveData observer registered in onCreate.
     * Unlike onFailure, the default onSuccess does not hide the loading dialog.
     */
    public <T extends BaseResponse> void request(BaseRequest baseRequest, Class<T> responseClass) {
        this.mBaseNetViewModel.request(baseRequest, responseClass);
    }
    /**
     * 标题赋值。
     */
    public void setToolbarTitle(String title) {
        // Does nothing until setupToolbar(ViewDataBinding, boolean) has found the title view.
        TextView textView = this.mTitleText;
        if (textView != null) {
            textView.setText(title);
        }
    }

    public void showConfirmDialog(String title, String message, int code, Object payload) {
        // Every call builds and shows a new dialog styled by AlertDialogCustom through the theme
        // wrapper. Unlike the loading dialog, none is tracked, so repeated calls stack.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        // Without a non-empty title the dialog shows only the message.
        if (BaseTools.isNotEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        dialogBuilder.setMessage(message);
        // The positive button dismisses the dialog and then calls onConfirm with this code and
        // payload, which lets one activity tell several confirm dialogs apart.
        dialogBuilder.setPositiveButton(getString(R.string.ok), new ConfirmClickListener(this, code, payload));
        // Cancel only dismisses the dialog, and onConfirm is not called.
        dialogBuilder.setNegativeButton(getString(R.string.cancel), DismissClickListener.INSTANCE);
        dialogBuilder.create().show();
    }

    /**
     * 展示一个自定义对话框
     */
    public void showLoadingDialog() {
        // Uses no title, a cancelable dialog and DEFAULT_FLAG.
        showLoadingDialog(null, true, DEFAULT_FLAG);
    }

    /**
     * 展示一个自定义对话框
     */
    public void showLoadingDialog(boolean flag, int tag) {
        showLoadingDialog(null, flag, tag);
    }

    /**
     * 展示一个自定义对话框
     *
     * @param title 文字信息。
     * @param allowOutInter 此处用于控制点击框体之外的位置是否可以取消dialog。
     * @param tag 标识flag
     */
    public void showLoadingDialog(String title, boolean allowOutInter, int tag) {
        // A second call while a dialog is tracked returns without any change, even when it passes
        // a different title.
        if (loadingDialog != null) {
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        // false blocks the back key and other cancel gestures. When the dialog is cancelable, a
        // cancel clears the field through the listener so a later call can show a dialog again.
        dialogBuilder.setCancelable(allowOutInter);
        dialogBuilder.setOnCancelListener(dialogInterface -> loadingDialog = null);
        this.loadingDialog = dialogBuilder.create();
        // show must come before setContentView, because AlertDialog installs its own layout when
        // first shown, and that would replace content set earlier.
        this.loadingDialog.show();
        View inflate = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_dialog, null);
        Window window = this.loadingDialog.getWindow();
        window.setContentView(inflate);
        // Fixed at 200 by 150 dp, converted to pixels by ScreenUtil.dp2px.
        window.setLayout(ScreenUtil.dp2px(200), ScreenUtil.dp2px(150));
        TextView textView = window.findViewById(R.id.title);
        Drawable indeterminateDrawable = ((ProgressBar) window.findViewById(R.id.progress)).getIndeterminateDrawable();
        Resources.Theme theme = getTheme();
        // Reads colorPrimary from the current theme and falls back to 0 when the attribute is
        // missing; recycle returns the pooled TypedArray.
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        // MULTIPLY tints the spinner with that theme color.
        indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        // A null or empty title keeps whatever text the layout defines.
        if (title != null && !"".equals(title)) {
            textView.setText(title);
        }
    }

    /**
     * 设置 toolbar 相关。
     *
     * @param viewDataBinding
     * @param isShowBack
     */
    public void setupToolbar(ViewDataBinding viewDataBinding, boolean isShowBack) {
        // The bound layout must contain a Toolbar with id my_toolbar and a TextView with id
        // toolbar_title.
        setupToolbar((Toolbar) viewDataBinding.getRoot().findViewById(R.id.my_toolbar), isShowBack);
        mTitleText = viewDataBinding.getRoot().findViewById(R.id.toolbar_title);
    }
}
