/*
 * Footer row for a list: a fixed-height, centered row with an indeterminate spinner beside a
 * loading label. Its listener slot is read by FootRetryListener, which expects it to hold the
 * SwipeRefreshRecyclerView itself.
 */
package app.ui.refreshlist;

import android.content.Context;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltafen.baselibrary.R;

import app.util.ScreenUtil;

public class FootView extends LinearLayout {

    /**
     * Marker interface with no methods; it only gives the listener slot a type.
     */
    public interface FootClickListener {

    }

    public ProgressBar progressBar;
    public TextView textView;

    public Context context;
    public FootClickListener onFootClickListener;

    public boolean loadingInProgress = false;

    public FootView(Context context) {
        super(context, null);

        this.context = context;

        // Full width, and a height of 40dp converted to pixels.
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(40)));
        this.setGravity(Gravity.CENTER);


        progressBar = new ProgressBar(this.context);
        progressBar.setIndeterminate(true);
        // Both children wrap their width and fill the row's height, so the CENTER gravity keeps
        // the pair centered horizontally.
        LinearLayout.LayoutParams lp_progress = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(progressBar, lp_progress);


        textView = new TextView(this.context);
        textView.setText(R.string.loading);

        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.addView(textView, lp_text);

    }


    public FootClickListener getOnFootClickListener() {
        return onFootClickListener;
    }

    public void setOnFootClickListener(FootClickListener onFootClickListener) {
        this.onFootClickListener = onFootClickListener;
    }
}
