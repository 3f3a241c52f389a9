/*
 * Rx consumer for errors from a refresh list; it casts each item to Throwable and takes no further
 * action.
 */
package app.ui.refreshlist;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

public class ErrorConsumer implements io.reactivex.functions.Consumer {

    public ErrorConsumer(SwipeRefreshRecyclerView refreshList) {
    }

    @Override
    public void accept(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
    }
}
