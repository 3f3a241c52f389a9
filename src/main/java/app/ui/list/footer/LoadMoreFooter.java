/*
 * Builds a centered footer row, 40dp high, holding an indeterminate progress bar and a text view,
 * and switches it between loading, error, no-more and reset states. The noMore flag set by
 * hideAndMarkNoMore makes a later showError keep the footer hidden, and only showLoading clears
 * that flag. showError attaches a RetryClickListener, which reaches the footer's click listener,
 * progress bar and text view through the static accessors.
 */
package app.ui.list.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.ScreenUtil;

import com.peltafen.baselibrary.R;

/**
 * description: Recyclerview 的加载更多尾头
 */
public class LoadMoreFooter extends LinearLayout {

    /**
     * Only showLoading clears this flag; reset and collapse leave it unchanged.
     */
    public boolean noMore = false;

    public Context context;
    public ProgressBar progressBar;
    public TextView textView;


    public OnFootClickListener onFootClickListener;

    public LoadMoreFooter(Context context) {
        super(context, null);
        this.context = context;
        // The width matches the parent, and the height is 40dp converted to pixels by ScreenUtil.
        setLayoutParams(
                new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ScreenUtil.dp2px(40)));
        setGravity(Gravity.CENTER);


        progressBar = new ProgressBar(this.context);
        progressBar.setIndeterminate(true);
        LayoutParams progressBarParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(progressBar, progressBarParams);

        textView = new TextView(this.context);
        textView.setText(R.string.loading);
        textView.setGravity(Gravity.CENTER);
        LayoutParams textViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(textView, textViewParams);
    }


    /**
     * These static accessors let RetryClickListener read the footer's fields.
     */
    public static OnFootClickListener onFootClickListenerOf(LoadMoreFooter footer) {
        return footer.onFootClickListener;
    }

    public static ProgressBar progressBarOf(LoadMoreFooter footer) {
        return footer.progressBar;
    }

    public static TextView textViewOf(LoadMoreFooter footer) {
        return footer.textView;
    }


    /**
     * 开始加载标志
     */
    public void showLoading() {

        // 显示progressBar 和 textView
        setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.loading);
        // Removes any retry listener left by showError, so tapping the loading text does nothing.
        textView.setOnClickListener(null);

        noMore = false;
    }


    /**
     * 加载错误 显示
     */
    public void showError() {
        // Once hideAndMarkNoMore has run, the footer stays gone on error, but the progress bar and
        // text below are still switched to the error state.
        if (noMore) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        // progressBar 隐藏, textView 提示错误,添加点击监听 retry 事件
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.load_error);
        textView.setOnClickListener(new RetryClickListener(this));
    }


    /**
     * 没有更多触发的事件
     */
    public void hideAndMarkNoMore() {
        // 当前该类自身view隐藏, 并且设置没有更多了
        setVisibility(View.GONE);
        noMore = true;
    }


    /**
     * Hides both children and drops their click listeners, but leaves the footer's own visibility
     * and noMore unchanged.
     */
    public void reset() {

        // 隐藏progressBar 和 textView 并且 设置textView 和 自身为空的事件
        progressBar.setVisibility(GONE);
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(null);
        setOnClickListener(null);
    }

    /**
     * 将自身缩小为 1x1
     */
    public void collapse() {
        // Relies on layout params already being set, as the constructor does. The 1x1 size stays
        // until new params are set.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = 1;
        layoutParams.width = 1;
        // 设置基本布局参数
        setLayoutParams(layoutParams);

    }


    public OnFootClickListener getOnFootClickListener() {
        return onFootClickListener;
    }

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        this.onFootClickListener = onFootClickListener;
    }

    public interface OnFootClickListener {
        void onFootClick();
    }


}
