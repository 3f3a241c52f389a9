/*
 * Static helpers taking a ListPresenter. initPresenter and handleResponse return without acting,
 * and createRequest returns null.
 */
package app.ui.base;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;

public final class PresenterHelper {

    public static void initPresenter(ListPresenter presenter) {

    }

    public static void handleResponse(ListPresenter presenter, BaseResponse response) {

    }

    public static BaseRequest createRequest(ListPresenter presenter) {
        return null;
    }
}
