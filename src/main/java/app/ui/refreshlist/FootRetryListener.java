/*
 * Click handler for a list footer's retry: it starts a load-more on the owning list, then switches
 * the footer to its loading display.
 */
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

    @Override
    public void onClick(View v) {


        FootView.FootClickListener footClickListener = this.footView.onFootClickListener;
        if (footClickListener != null) {

            // The foot listener is expected to be the SwipeRefreshRecyclerView itself. Any other
            // type fails the cast.
            SwipeRefreshRecyclerView refreshList = (SwipeRefreshRecyclerView) footClickListener;
            Log.d("dd", "dianji ");
            // With no load-more listener, the footer still switches to loading, though no request
            // starts.
            if (refreshList.listener != null) {
                refreshList.listener.onLoadMore();
            }

        }

        // The spinner and label are shown and the text reset whether or not a listener was found.
        footView.progressBar.setVisibility(View.VISIBLE);
        footView.textView.setVisibility(View.VISIBLE);

        footView.textView.setText(R.string.loading);
    }
}
