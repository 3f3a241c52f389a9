package app.home.workbench;

import android.os.Build;
import android.view.View;

import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchRequest;
import com.peltafen.iotplatform.model.api.homepage.HomeWorkBenchResponse;

import ui.refresh.e_2;
import ui.refresh.f_2;

public class WorkBenchRefreshListener implements f_2 {
    public final WorkbenchFragment host;

    public WorkBenchRefreshListener(WorkbenchFragment host) {
        this.host = host;
    }

    /**
     * Pull to refresh starts only when the content cannot scroll further up, meaning it is at the
     * top.
     */
    @Override
    public boolean a(e_2 frame, View content, View header) {
        int sdk = Build.VERSION.SDK_INT;
        return !content.canScrollVertically(-1);
    }

    @Override
    public void a(e_2 frame) {
        // Each refresh reloads the whole workbench with a new request.
        HomeWorkBenchRequest request = new HomeWorkBenchRequest();
        host.viewModel.a(request, HomeWorkBenchResponse.class);
    }
}
