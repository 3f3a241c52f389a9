/*
 * Click handler that showError attaches to the footer text. It calls the footer's click listener
 * if one is set, then switches the footer back to its loading look.
 */
package app.ui.list.footer;

import android.view.View;

import com.peltafen.baselibrary.R;

public class RetryClickListener implements View.OnClickListener {

    public final LoadMoreFooter footView;

    public RetryClickListener(LoadMoreFooter footView) {
        this.footView = footView;
    }

    @Override
    public void onClick(View view) {
        // 此处判断有无回调
        if (LoadMoreFooter.onFootClickListenerOf(footView) != null) {
            LoadMoreFooter.onFootClickListenerOf(footView).onFootClick();
        }

        // Unlike showLoading, this neither clears noMore nor removes the click listener, so the
        // text stays clickable.
        LoadMoreFooter.progressBarOf(footView).setVisibility(View.VISIBLE);
        LoadMoreFooter.textViewOf(footView).setVisibility(View.VISIBLE);
        LoadMoreFooter.textViewOf(footView).setText(R.string.loading);
    }


}
