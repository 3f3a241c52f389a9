/*
 * Shows unfinished downloads through DownloadTaskAdapter, which registers itself with the
 * DownloadTaskManager singleton to receive status changes. A long press on a row leads to
 * onConfirm with action 1. That pauses the task, clears its downloader data and files, deletes its
 * database row and refreshes the list. The refresh also broadcasts, so the completed list reloads.
 * onDestroyView unregisters the adapter from the manager.
 */
package app.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import app.db.DownloadFileDao;
import app.ui.base.BaseNetFragment;
import app.ui.binding.RecyclerPageBaseBinding;
import app.download.adapter.DownloadTaskAdapter;
import app.util.ToastUtil;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.io.File;

public class DownloadTaskFragment extends BaseNetFragment implements DownloadTaskAdapter.OnDeleteRequestListener {

    public DownloadTaskAdapter taskAdapter;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        RecyclerPageBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.download_page_fragment, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The callback gets true when no pending tasks are left, so titleView appears only then.
        taskAdapter = new DownloadTaskAdapter(getActivity(), booleanValue -> binding.titleView.setVisibility(booleanValue ? View.VISIBLE : View.GONE));
        binding.recyclerView.setAdapter(taskAdapter);
        // The adapter casts this listener to DownloadTaskFragment to show the confirmation dialog.
        taskAdapter.deleteListener = this;

        return binding.getRoot();
    }

    @Override
    public void onConfirm(int action, Object data) {
        if (action == 1) {
            DownloadFileVO vo = (DownloadFileVO)data;
            FileDownloader downloader = FileDownloader.getImpl();
            int downloadId = vo.getDownloadId();
            String path = vo.getPath();
            // Pausing first stops the task before its stored data and files are removed.
            downloader.pause(downloadId);
            // Both files are deleted only when this check passes. The DownloadFileDao.deleteByDownloadId call and the list
            // refresh run either way.
            if (FileDownloadServiceProxy.getImpl().clearTaskData(downloadId)) {
                // Removes the temp file of the path as well as the target path itself.
                File temp = new File(FileDownloadUtils.getTempPath(path));
                if (temp.exists()) {
                    temp.delete();
                }

                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }

            // Deleting the row drops it from queryPendingTasks, which refresh reads next.
            DownloadFileDao.deleteByDownloadId(vo.getDownloadId());
            ToastUtil.show("删除成功");
            taskAdapter.refresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops the singleton manager from holding and notifying this adapter. The
        // adapter is null if onCreateView never ran.
        if (taskAdapter != null) {
            taskAdapter.unregisterListener();
        }

    }
}
