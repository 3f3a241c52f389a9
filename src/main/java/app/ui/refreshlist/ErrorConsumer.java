package app.ui.refreshlist;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * Receives a Throwable and acts on nothing. The list passed in is not kept.
 */
public class ErrorConsumer implements f.a.l.b_2 {

    public ErrorConsumer(SwipeRefreshRecyclerView refreshList) {
    }

    @Override
    public void a(Object o) throws Exception {
        Throwable throwable = (Throwable) o;
    }
}
