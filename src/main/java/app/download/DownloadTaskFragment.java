package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import b.k.f_2;
import b.s.M;

import c.e.a.k.j_2;
import c.e.a.q;
import c.e.a.u;

import app.ui.base.BaseNetFragment;
import app.ui.binding.RecyclerPageBaseBinding;
import app.download.adapter.DownloadTaskAdapter;

import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;

public class DownloadTaskFragment extends BaseNetFragment implements DownloadTaskAdapter.OnDeleteRequestListener {

    public DownloadTaskAdapter taskAdapter;

    @Override
    public View a(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        RecyclerPageBaseBinding binding = (RecyclerPageBaseBinding) f_2.a(inflater, 2131492899, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(f(), 1, false));
        // The title view is shown only while the pending list is empty.
        taskAdapter = new DownloadTaskAdapter(f(), booleanValue -> binding.titleView.setVisibility(booleanValue ? View.VISIBLE : View.GONE));
        binding.recyclerView.setAdapter(taskAdapter);
        taskAdapter.deleteListener = this;

        return binding.i;
    }

    @Override
    public void onConfirm(int action, Object data) {
        if (action == 1) {
            DownloadFileVO vo = (DownloadFileVO)data;
            u downloader = u.a();
            int downloadId = vo.getDownloadId();
            String path = vo.getPath();
            downloader.c(downloadId);
            // Both files are deleted only when this check passes. The M.a call and the list
            // refresh run either way.
            if (q.a_2.a.a.c(downloadId)) {
                // Removes the file at j_2.g(path) as well as the target path itself.
                File temp = new File(j_2.g(path));
                if (temp.exists()) {
                    temp.delete();
                }

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }

            M.a(vo.getDownloadId());
            M.i("删除成功");
            // refresh also broadcasts, so the completed list reloads too.
            taskAdapter.refresh();
        }

    }

    @Override
    public void P() {
        F = true;
        // Unregistering stops the singleton manager from holding and notifying this adapter. The
        // adapter is null if a() never ran.
        if (taskAdapter != null) {
            taskAdapter.unregisterListener();
        }

    }
}
