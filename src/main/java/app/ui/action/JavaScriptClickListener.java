/*
 * Runs the script it was built with inside the bound WebView, as a javascript: URL, every time the
 * view is clicked.
 */
package app.ui.action;

import android.view.View;

import app.databinding2.WebBinding;

public final class JavaScriptClickListener implements View.OnClickListener {
    public final WebBinding binding;
    public final String script;

    public JavaScriptClickListener(WebBinding binding, String script) {
        this.binding = binding;
        this.script = script;
    }

    @Override
    public final void onClick(View view) {
        this.binding.webView.loadUrl("javascript:" + this.script);
    }
}
