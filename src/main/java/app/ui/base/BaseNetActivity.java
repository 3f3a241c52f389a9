/*
 * Base activity for screens that send requests through a RequestViewModel. In onCreate it fetches
 * that view model and observes its response LiveData with an ActivityCallback, which routes each
 * result back into onSuccess or onFailure for subclasses to override. It also tries two
 * vendor-specific reflective ways to get dark status bar icons, and uses the platform
 * light-status-bar flag from API 23. Helpers manage one loading dialog at a time through the
 * loadingDialog field, a toolbar with a back action that finishes the activity, and a confirm
 * dialog that reports to onConfirm.
 */
package app.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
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

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import b.s.BaseTools;

import app.util.ScreenUtil;
import app.util.ThemeUtils;
import app.util.ToastUtil;

import c.i.a.viewmodel.RequestViewModel;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public  class BaseNetActivity extends androidx.appcompat.app.AppCompatActivity {
    public androidx.appcompat.app.AlertDialog loadingDialog;
    /**
     * Set in onCreate; request and getBaseNetViewModel need onCreate to have run first.
     */
    public RequestViewModel mBaseNetViewModel;
    public Toolbar mToolbar;
    public TextView mTitleText;

    /**
     * Called on the main thread by ActivityCallback; the default does nothing.
     */
    public void onSuccess(BaseRequest request, BaseResponse response) {

    }

    public void onFailure(BaseRequest request, String code, String message) {
        hiddenLoadingDialog();
        if(BaseTools.isNotEmpty(message)) ToastUtil.show(message);
    }

    /**
     * Returns at once; the typed response comes back through the LiveData observer registered in
     * onCreate.
     */
    public <T extends BaseResponse> void request(BaseRequest request, Class<T> tClass) {
        mBaseNetViewModel.sendRequest(request, tClass);
    }

    public RequestViewModel bindViewModel(){
        // 从 ViewModelStore 取出，不存在时由工厂创建
        return androidx.lifecycle.ViewModelProviders.of(this).get(RequestViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseNetViewModel = bindViewModel();
        // Observing with the activity as lifecycle owner means results are delivered only while
        // the activity is at least started, and the observer is removed when it is destroyed.
        mBaseNetViewModel.getResponseLiveData().observe(this,new ActivityCallback(this));

        // 小米：状态栏深色模式
        Class<? extends Window> clazz = getWindow().getClass();
        try {
            int tranceFlag = 0;
            // Looked up by name; where the class or field does not exist, the exception is
            // swallowed and the window is left as it was.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            tranceFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(getWindow(),tranceFlag, tranceFlag);
        } catch (Exception e) {
        }
        // 魅族：状态栏深色图标
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Reads the static flag bit and ORs it into the instance's flag field, so flags
            // already set there are kept before the attributes are applied again.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            value |= bit;
            meizuFlags.setInt(lp,value);
            getWindow().setAttributes(lp);
        } catch (Exception e) {

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Replaces the decor view's system UI flags with only the light-status-bar flag, which
            // gives dark status bar icons.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setupToolbar(ViewDataBinding binding, boolean haveBack){
        // Expects the layout to contain views with ids my_toolbar and toolbar_title.
        setupToolbar((Toolbar)binding.getRoot().findViewById(R.id.my_toolbar),haveBack);
        mTitleText = binding.getRoot().findViewById(R.id.toolbar_title);
    }

    private void setupToolbar(Toolbar toolbar, boolean haveBack) {
        mToolbar = toolbar;
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        // setToolbarTitle does nothing while mTitleText is still null.
        setToolbarTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(haveBack);
    }

    public void setToolbarTitle(String name){
        if(null!=mTitleText){
            mTitleText.setText(name);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home/up button closes the activity rather than navigating to a parent.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public RequestViewModel getBaseNetViewModel(){
        return mBaseNetViewModel;
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public void showLoadingDialog() {
        showLoadingDialog(null, true, 0);
    }

    public void showLoadingDialog( boolean canCancel, int code) {
        showLoadingDialog(null, canCancel, code);
    }

    public void showLoadingDialog(String title, boolean canCancel, int code) {
        // Allows only one loading dialog; further calls do nothing until it is hidden or
        // cancelled.
        if (loadingDialog != null) return;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
        builder.setCancelable(canCancel);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Clearing the field on cancel lets the next showLoadingDialog create a new
                // dialog.
                loadingDialog = null;
            }
        });
        loadingDialog = builder.create();
        loadingDialog.show();

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.loading_dialog, null);
        final Window window = loadingDialog.getWindow();
        // The content view is set after show(), which installs the dialog's own layout, so the
        // custom loading layout replaces it.
        window.setContentView(mView);

        // Fixed 200 by 150 dp window, converted to pixels by ScreenUtil.dp2px.
        window.setLayout(ScreenUtil.dp2px(200), ScreenUtil.dp2px(150));
        final TextView titleTextView = window.findViewById(R.id.title);
        ProgressBar progressBar = window.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(getTheme(), android.R.attr.colorPrimary), PorterDuff.Mode.MULTIPLY);
        // A null or empty title leaves the layout's default title text in place.
        if (title != null && !"".equals(title)) {
            titleTextView.setText(title);
        }
    }

    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // dismiss does not fire the cancel listener, so the field is cleared here as well.
            loadingDialog = null;
        }
    }

    public void onConfirm(int code, Object extraMessage) {

    }

    /**
     * Confirm dialogs are not tracked in a field, so several can be open at once.
     */
    public void showConfirmDialog(String title, String msg, int code, Object extraMessage) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));


        if (BaseTools.isNotEmpty(title))
            builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed before onConfirm runs. The code lets a subclass tell its
            // dialogs apart, and extraMessage passes context through unchanged.
            onConfirm(code, extraMessage);
        });

        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

}
