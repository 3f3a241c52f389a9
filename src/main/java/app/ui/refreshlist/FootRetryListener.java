package app.ui.refreshlist;

import android.util.Log;
import android.view.View;

import com.peltafen.baselibrary.R;
import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;


public class FootRetryListener implements View.OnClickListener {
    public final FootView footView;

    public FootRetryListener(FootView footView) {
        super();
        this.footView = footView;
    }

    /**
     * Asks the list to load more, then shows the spinner and loading text even when no listener is
     * set.
     */
    @Override
    public void onClick(View v) {


        FootView.FootClickListener l = (FootView.FootClickListener) this.footView.onFootClickListener;
        if (l != null) {

            // The foot listener is expected to be the SwipeRefreshRecyclerView itself. Any other
            // type fails the cast.
            SwipeRefreshRecyclerView s = (SwipeRefreshRecyclerView) l;
            Log.d("dd", "dianji ");
            if (s.listener != null) {
                s.listener.onLoadMore();
            }

        }

        footView.progressBar.setVisibility(View.VISIBLE);
        footView.textView.setVisibility(View.VISIBLE);

        footView.textView.setText(R.string.loading);
    }
}
