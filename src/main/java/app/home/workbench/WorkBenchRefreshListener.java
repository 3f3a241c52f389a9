/*
 * Drives pull to refresh on WorkbenchFragment. A pull is allowed only at the top of the content,
 * and starting a refresh sends HomeWorkBenchRequest through the host's view model.
 */
package app.home.workbench;

import android.view.View;

import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchResponse;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class WorkBenchRefreshListener implements PtrHandler {
    public final WorkbenchFragment host;

    public WorkBenchRefreshListener(WorkbenchFragment host) {
        this.host = host;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // canScrollVertically(-1) is false when the content cannot move further up, which means it
        // is already at its top.
        return !content.canScrollVertically(-1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        HomeWorkBenchRequest request = new HomeWorkBenchRequest();
        host.viewModel.sendRequest(request, HomeWorkBenchResponse.class);
    }
}
