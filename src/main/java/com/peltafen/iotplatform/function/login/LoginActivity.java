/*
 * Login screen. onCreate goes straight to HomePageActivity when the stored user is marked logged
 * in. It also sets up the login, forgot-password and scan buttons, and shows the privacy dialog
 * until that preference reads "1". A successful login saves the token to ServiceConfig, replaces
 * every stored user with one new UserVO, and opens the home page. Scan results set a debug server
 * URL, and toDebugMode counts fast taps to open ServerSelectDialog.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.j256.ormlite.dao.Dao;
import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.homepage.HomePageActivity;
import com.peltafen.iotplatform.model.api.login.LoginRequest;
import com.peltafen.iotplatform.model.api.login.LoginResponse;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import app.base.page.BaseActivity;
import app.config.ServiceConfig;
import app.databinding2.LoginActivityBinding;
import app.db.UserStore;
import app.dialog.ForgetPasswordNavClickListener;
import app.dialog.LoginCameraPermissionClickListener;
import app.dialog.LoginClickListener;
import app.dialog.PrivacyDialog;
import app.dialog.ServerSelectDialog;
import app.util.SharedPrefs;
import app.util.ToastUtil;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set to 0 in the static block below; PushMessageReceiver reads it.
     */
    public static final int defaultValue;

    public LoginActivityBinding binding;
    public UserStore userStore;

    /**
     * Time of the previous toDebugMode tap in milliseconds, used to decide whether the next tap
     * continues a burst.
     */
    public long lastClickTime;

    public int clickCount;

    /**
     * Number of fast taps in a row that opens the server dialog.
     */
    public int debugTriggerCount = 8;

    public interface LoginListener extends ServerSelectDialog.ServerSelectListener {
    }

    static {
        defaultValue = 0;
    }

    public static Intent newIntent(android.content.Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 20 with RESULT_OK is handled. The "result" string is lowercased before
        // the prefix check, so a value starting "HTTPS:" is accepted and one starting "ftp:" is
        // rejected.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String qrCodeResult = data.getExtras().getString("result");
            if (qrCodeResult != null && qrCodeResult.toLowerCase().startsWith("http")) {
                ServiceConfig.setDebugUrl(qrCodeResult);
                ToastUtil.show("设置成功");
            } else {
                ToastUtil.show("请扫描正确的二维码");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        // The store has to exist before getCurrentUser is called just below.
        userStore = new UserStore();

        // 绑定登录按钮点击事件
        binding.btnLogin.setOnClickListener(new LoginClickListener(this));

        // 判断是否已登录
        // 登录成功，跳转到主页
        UserVO userInfo = userStore.getCurrentUser();
        // finish() does not return from onCreate, so the listeners and privacy check below still
        // run for this closing instance.
        if (null != userInfo && userInfo.isLogin()) {
            Intent intent = new Intent(this, HomePageActivity.class);
            startActivity(intent);
            this.finish();
        }

        // 绑定忘记密码链接点击事件
        binding.tvForgetPassword.setOnClickListener(new ForgetPasswordNavClickListener(this));

        binding.ivScan.setOnClickListener(new LoginCameraPermissionClickListener(this));

        // An unset preference reads as "0", so the dialog shows on the first launch and on each
        // later one until something stores "1".
        if (!"1".equals(SharedPrefs.getInstance().get("read_privacy_protocol", "0"))) {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.show(getSupportFragmentManager(), "dialogPrivacy");
        }
    }

    @Override
    public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {
        super.onSuccess(baseRequest, baseResponse);

        hiddenLoadingDialog();
        ToastUtil.show(baseResponse.getMessage());

        // This branch tests the response type, and the cast to LoginRequest below assumes a
        // LoginResponse only answers a LoginRequest.
        if (baseResponse instanceof LoginResponse) {
            // 登录成功，进入主页面
            LoginResponse loginResponse = (LoginResponse) baseResponse;
            LoginRequest loginRequest = (LoginRequest) baseRequest;

            // Token保存本地
            ServiceConfig.setToken(loginResponse.getToken());

            // Username and password come from the request and the other fields from the response;
            // setLogin(true) is the flag onCreate's isLogin check reads on the next launch.
            String username = loginRequest.getUsername();
            String password = loginRequest.getPassword();
            UserVO userVO = new UserVO();
            userVO.setUserName(username);
            userVO.setPassword(password);
            userVO.setToken(loginResponse.getToken());
            userVO.setCorpId(loginResponse.getCorpId());
            userVO.setCorpName(loginResponse.getCorpName());
            userVO.setDeptId(loginResponse.getDeptId());
            userVO.setDeptName(loginResponse.getDeptName());
            userVO.setHeaderIcon(loginResponse.getIconUrl());
            userVO.setPhone(loginResponse.getPhone());
            userVO.setRealName(loginResponse.getRealname());
            userVO.setShowFindModule(loginResponse.getShowFindModule());
            userVO.setLogin(true);
            // 只保留当前登录用户
            try {
                // Deleting every row and then creating one leaves exactly one stored user. An
                // exception is only printed, and navigation to the home page still goes ahead.
                Dao dao = UserStore.getDao();
                dao.delete(dao.queryForAll());
                dao.create(userVO);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 登录成功，跳转到主页
            Intent intent = new Intent(this, HomePageActivity.class);
            // Finishing keeps the login screen out of the back stack behind the home page.
            startActivity(intent);
            this.finish();
        }
    }

    public void toDebugMode(View view) {
        // A tap less than 200 ms after the previous one adds to the count, and a slower tap starts
        // again at 1. Eight fast taps reach 8 and open the dialog; a ninth fast tap makes 9 and
        // opens nothing, because the check is for equality.
        long newTime = System.currentTimeMillis();
        if (newTime - lastClickTime < 200L) {
            clickCount++;
        } else {
            clickCount = 1;
        }
        lastClickTime = newTime;
        if (clickCount == debugTriggerCount) {
            ServerSelectDialog dialog = new ServerSelectDialog();
            dialog.listener = new LoginListener() {
            };
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }
}
