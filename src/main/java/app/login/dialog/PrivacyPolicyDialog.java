/*
 * Builds a privacy notice from privacy_dialog_view in which the agreement title at the start of
 * the text is a link that opens the user agreement in WebViewActivity. The agree and decline
 * buttons get PrivacyAgreeClickListener and PrivacyExitClickListener, each holding this fragment.
 * Taps outside the dialog do not close it.
 */
package app.login.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.config.ServiceConfig;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;

public class PrivacyPolicyDialog extends DialogFragment {

    public Dialog dialog;
    public TextView contentText;
    public Button agreeButton;
    public Button disagreeButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.privacy_dialog_view, null);
        agreeButton = view.findViewById(R.id.ok);
        disagreeButton = view.findViewById(R.id.cancel);
        contentText = view.findViewById(R.id.title);

        SpannableString string = new SpannableString(
                "《分寸APP用户隐私声明》由您与青岚示例集团（以下简称“青岚示例”）共同缔约，"
                        + " 在您使用分寸APP前，请您务必仔细阅读并充分理解本协议各项条款内容。"
                        + "除非您已阅读并接受本协议所有条款，"
                        + " 否则您无权使用分寸APP。您选择使用分寸APP即视为您已阅读并同意上述协议的约束。\n"
                        + "如您同意，请点击“同意”开始接受我们的服务。");

        String url = ServiceConfig.getBaseUrl();
        // Puts exactly one slash between the base URL and the path: a base ending in "/" gets
        // "restApi/my/user_agreement", and any other base gets "/restApi/my/user_agreement".
        url +=
                ServiceConfig.getBaseUrl().endsWith("/")
                        ? "restApi/my/user_agreement"
                        : "/restApi/my/user_agreement";
        // Characters 0 up to 13 (end exclusive) cover the bracketed agreement title at the start
        // of the text, so editing that text means recounting this range.
        string.setSpan(new UrlClickSpan(getActivity(), url), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(string);
        // Without LinkMovementMethod, the TextView would not pass taps to UrlClickSpan.onClick.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        agreeButton.setOnClickListener(new PrivacyAgreeClickListener(this));

        disagreeButton.setOnClickListener(new PrivacyExitClickListener(this));

        // 设置view
        builder.setView(view);
        // 创建dialog
        dialog = builder.create();
        // 设置点击空白处不执行取消操作
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Replaces URLSpan's default click handling so the link opens in WebViewActivity, and draws
     * the link without underline in a fixed blue.
     */
    public static class UrlClickSpan extends URLSpan {

        public String url;
        public Context context;

        public UrlClickSpan(Context context, String url) {
            super(url);
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // Passes the URL, the bundled privacy.html asset path and false to
            // WebViewActivity.newIntent, instead of URLSpan's default view intent.
            context.startActivity(WebViewActivity.newIntent(context, url, "file:///android_asset/privacy.html", false));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // This runs after super, so it overrides the default link underline, and the color set
            // below overrides the default link color.
            ds.setUnderlineText(false);
            //设置文本颜色
            ds.setColor(Color.parseColor("#00B2EE"));
        }
    }
}
