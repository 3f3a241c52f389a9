/*
 * Requests a verification code once the phone field is known to be non-empty. It fills a
 * VerifiCodeRequest with the phone, a random nonce and type "1", signs it, and sends it through
 * the forgot-password activity. The sign is the uppercase hex MD5 of the sorted parameters, joined
 * as k=v& and followed by key=<fixed key>.
 */
package app.dialog;

import android.util.Log;
import android.view.View;

import b.s.BaseTools;

import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.iotplatform.function.login.ForgetPasswordActivity;
import com.peltafen.iotplatform.model.api.login.VerifiCodeRequest;

import app.util.Md5Util;
import app.util.ToastUtil;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 发送验证码按钮点击事件监听器
 */
public final class SendCodeClickListener implements View.OnClickListener {

    public final ForgetPasswordActivity activity;

    public SendCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.binding.phoneEdit.getText().toString().trim();
        if (BaseTools.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空");
        } else {
            VerifiCodeRequest request = new VerifiCodeRequest();
            request.setPhone(phone);
            // nextInt(90000) gives 0..89999, so adding 10000 yields a five-digit nonce from 10000
            // to 99999.
            request.setNonce_str("" + (new SecureRandom().nextInt(90000) + 10000));
            request.setType("1");

            // TreeMap keeps keys in alphabetical order, so the signed text is built as nonce_str,
            // then phone, then type. For example, phone 13800000000 with nonce 12345 gives
            // nonce_str=12345&phone=13800000000&type=1& before the key part.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("nonce_str", request.getNonce_str());
            params.put("phone", request.getPhone());
            params.put("type", request.getType());
            StringBuffer buff = new StringBuffer();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                // Null or empty values, and reserved names such as sign or key, are left out of
                // the text being signed.
                if (null != v && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)
                        && !"URL".equals(k) && !"openKey".equals(k) && !"serialVersionUID".equals(k)
                        && !"versionCode".equals(k)) {
                    buff.append(k + "=" + v + "&");
                }
            }
            //签名所用的固定key
            String key = "YOUR_SIGN_KEY";

            // The fixed key is appended last, after the trailing &, so it is part of the digest
            // but is not a field of the request.
            buff.append("key=" + key);
            String sign = buff.toString();
            try {
                sign = new String(sign);
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                sign = Md5Util.toHexString(md5.digest(sign
                        .getBytes("UTF-8")));
            } catch (Exception e) {
            }
            // The hex digest is uppercased before it is set as the request's sign.
            sign = sign.toUpperCase();
            Log.d("dd", "sign======" + sign);
            request.setSign(sign);
            activity.request(request, BaseResponse.class);
            activity.showLoadingDialog();
        }
    }
}
