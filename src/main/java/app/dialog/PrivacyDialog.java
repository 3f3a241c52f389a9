/*
 * Builds a modal dialog that asks the user to accept a privacy statement. The title of the
 * statement gets a clickable span that opens a web view of a user-agreement path on the configured
 * server. Confirming stores acceptance in shared preferences, starts push initialisation and
 * dismisses the dialog; cancelling finishes the host activity.
 */
package app.dialog;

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

import app.config.ServiceConfig;
import app.util.SharedPrefs;

import androidx.fragment.app.DialogFragment;

import com.peltafen.iotplatform.MyApplication;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;

public class PrivacyDialog extends DialogFragment {

    public Button confirmButton;
    public Button cancelButton;
    public TextView agreementText;

    public Dialog dialog;

    /**
     * Link span that opens its URL in WebViewActivity rather than through the default URLSpan
     * handling, and draws the link without underline in a fixed colour.
     */
    public static class PrivacyLinkSpan extends URLSpan {
        public Context context;
        public String url;

        public PrivacyLinkSpan(Context context, String url) {
            super(url);
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            context.startActivity(WebViewActivity.newIntent(context, url, "file:///android_asset/privacy.html", false));
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // The superclass sets the link colour and underline first, so the two lines after it
            // must come later to override both.
            super.updateDrawState(tp);
            tp.setUnderlineText(false);
            tp.setColor(Color.parseColor("#00B2EE"));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.privacy_dialog, null);

        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);
        agreementText = view.findViewById(R.id.content);
        
        String text = "《星河物联平台用户隐私声明》由您与南方示例集团（以下简称“南方示例”）共同缔约， " +
                "在您使用星河物联平台前，请您务必仔细阅读并充分理解本协议各项条款内容。除非您已阅读并接受本协议所有条款， " +
                "否则您无权使用星河物联平台。您选择使用星河物联平台即视为您已阅读并同意上述协议的约束。\n如您同意，请点击“同意”开始接受我们的服务。";

        SpannableString spannableString = new SpannableString(text);
        // Joins the base URL and the agreement path with exactly one slash: a base of X or of X/
        // both yield X/restApi/my/user_agreement.
        String link = ServiceConfig.getBaseUrl() + (ServiceConfig.getBaseUrl().endsWith("/") ? "restApi/my/user_agreement" : "/restApi/my/user_agreement");
        // The span covers the first 14 characters, the title at the start of the text. If the text
        // changes, recount this end index.
        spannableString.setSpan(new PrivacyLinkSpan(getActivity(), link), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(spannableString);
        // Without LinkMovementMethod, taps on the span would not reach its onClick.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefs.getInstance().put("read_privacy_protocol", "1");
                // Push initialisation starts on this confirm path, after acceptance is stored.
                MyApplication.initJPush();
                PrivacyDialog.this.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declining closes the host activity, not just the dialog.
                getActivity().finish();
            }
        });

        builder.setView(view);

        dialog = builder.create();
        // Outside taps are ignored, so the dialog closes through its buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
