/*
 * Rx consumer that ignores every value it receives. The refresh view passed to the constructor is
 * not stored.
 */
package app.ui.list.footer;

import com.peltafen.baselibrary.component.view.refreshlist.SwipeRefreshRecyclerView;

/**
 * desc : 错误时候的 Consumer
 */

public class ErrorConsumer implements io.reactivex.functions.Consumer<Object> {


    public ErrorConsumer(SwipeRefreshRecyclerView refreshView) {

    }

    @Override
    public void accept(Object throwable) {
        // 忽略错误
    }
}
