/*
 * First step of password reset: a screen that asks for a verification code and then checks it. The
 * buttons hand work to SendCodeClickListener and VerifyCodeClickListener, and replies come back
 * through onSuccess, which branches on the request type. A successful code request starts a
 * 121-tick RxJava timer held in the CountDownViewModel; its remainingSeconds LiveData drives the
 * resend button's label and enabled state. A successful code check passes the phone and code on to
 * ForgetPasswordActivity2 and closes this screen.
 */
package com.peltafen.iotplatform.function.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.api.login.ValidateVerifiCodeRequest;
import com.peltafen.iotplatform.model.api.login.VerifiCodeRequest;

import app.base.page.BaseActivity;
import app.databinding2.ForgetPasswordActivityBinding;
import app.dialog.SendCodeClickListener;
import app.dialog.VerifyCodeClickListener;
import app.dialog.countdown.CountDownErrorConsumer;
import app.dialog.countdown.CountDownMapper;
import app.dialog.countdown.CountDownNextConsumer;
import app.dialog.countdown.CountDownViewModel;
import app.util.ToastUtil;
import app.viewmodel.RequestViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity {

    public ForgetPasswordActivityBinding binding;

    /**
     * The model is scoped to this activity, so it outlives configuration changes. The casts to
     * CountDownViewModel in onCreate and onSuccess depend on this method returning that class.
     */
    @Override
    public RequestViewModel bindViewModel() {
        return ViewModelProviders
                .of(this)
                .get(CountDownViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupToolbar and the listener setup below read it.
        binding = DataBindingUtil.setContentView(this, R.layout.forget_password_activity);
        setupToolbar(binding, true);

        // 监听获取验证码按钮的点击事件
        binding.tvGetVerifiCode.setOnClickListener(new SendCodeClickListener(this));

        // 监听校验验证码按钮的点击事件
        binding.btnNext.setOnClickListener(new VerifyCodeClickListener(this));

        // 监听倒计时
        ((CountDownViewModel) getBaseNetViewModel()).remainingSeconds.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer seconds) {
                // A positive count disables the button and shows the wait, so 5 becomes "5秒后重新获取".
                // Zero or less enables it again as "重新获取".
                if (seconds > 0) {
                    binding.tvGetVerifiCode.setEnabled(false);
                    binding.tvGetVerifiCode.setText(seconds + "秒后重新获取");
                } else {
                    binding.tvGetVerifiCode.setEnabled(true);
                    binding.tvGetVerifiCode.setText("重新获取");
                }
            }
        });
    }

    @Override
    public void onSuccess(BaseRequest baseRequest, BaseResponse baseResponse) {
        super.onSuccess(baseRequest, baseResponse);

        // Every successful request hides the loading dialog and shows the server message before
        // the type check.
        hiddenLoadingDialog();
        ToastUtil.show(baseResponse.getMessage());

        if (baseRequest instanceof VerifiCodeRequest) {

            CountDownViewModel countDownViewModel = (CountDownViewModel) getBaseNetViewModel();

            Log.e("Test", "reSendCountDown---------");
            // 每秒发射一次，共121次
            countDownViewModel.disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .map(new CountDownMapper(countDownViewModel))
                    .take(121)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CountDownNextConsumer(countDownViewModel), new CountDownErrorConsumer(countDownViewModel));

        } else if(baseRequest instanceof ValidateVerifiCodeRequest) {

            // Phone and code come from the request that just succeeded, not from the input fields,
            // so the next screen gets exactly the values that were checked.
            ValidateVerifiCodeRequest validateVerifiCodeRequest = (ValidateVerifiCodeRequest) baseRequest;
            String phone = validateVerifiCodeRequest.getPhone();
            String verifiCode = validateVerifiCodeRequest.getVcode();
            Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPasswordActivity2.class);
            intent.putExtra("PARAM", phone);
            intent.putExtra("PARAM_1", verifiCode);
            startActivity(intent);
            // Finishing removes this step from the back stack.
            finish();
        }
    }
}
