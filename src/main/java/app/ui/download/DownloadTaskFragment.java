/*
 * Hosts the in-progress download list. onCreateView wires a DownloadTaskAdapter to the list layout
 * and to LoadingViewVisibilityListener for the empty view, and sets this fragment as the adapter's
 * callback. Delete confirmations arrive in onDialogResult. It pauses the task, clears
 * FileDownloader's stored task data and the related files, then removes the record and notifies
 * the adapter.
 */
package app.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import androidx.databinding.DataBindingUtil;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import app.base.page.BaseFragment;
import app.databinding2.DownloadListBinding;
import app.db.DownloadFileDao;
import app.download.ui.DownloadTaskAdapter;
import app.util.ToastUtil;

import java.io.File;

/**
 * Lists pending downloads. In onDestroyView the adapter's listener is removed from the shared
 * manager so the manager stops calling into this fragment.
 */
public class DownloadTaskFragment extends BaseFragment implements DownloadTaskAdapter.TaskCallback {
    public DownloadTaskAdapter taskAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DownloadListBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.download_list, container, false);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The listener gets the local binding because this fragment keeps no binding field of its
        // own.
        taskAdapter = new DownloadTaskAdapter(getActivity(),
                new LoadingViewVisibilityListener(binding));
        binding.recyclerView.setAdapter(taskAdapter);
        taskAdapter.callback = this;
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != taskAdapter) {
            // The manager copies its listener list before each notification, so this removal does
            // not disturb a notification pass already in progress.
            DownloadTaskManager.SingletonHolder.INSTANCE.listeners.remove(taskAdapter.downloadListener);
        }
    }

    @Override
    public void onDialogResult(int flag, Object param) {
        // Only flag 1, delete, is handled; any other flag does nothing.
        switch (flag) {
            case 1:
                // 删除
                DownloadFileVO file = (DownloadFileVO) param;

                FileDownloader downloader = FileDownloader.getImpl();
                int downloadId = file.getDownloadId();
                String path = file.getPath();
                // The task is paused first, so FileDownloader stops writing before its data and
                // files are cleared.
                downloader.pause(downloadId);
                // Files are deleted only when clearTaskData returns true. If it returns false, the
                // files stay on disk while the record is still removed below.
                if (FileDownloadServiceProxy.getImpl().clearTaskData(downloadId)) {
                    // Both the file at the path derived by getTempPath and the target file are removed,
                    // each only if it exists.
                    File tempFile = new File(FileDownloadUtils.getTempPath(path));
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    File targetFile = new File(path);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }
                }

                // Removing the record and showing the toast happen whatever the clear step
                // returned.
                DownloadFileDao.deleteByDownloadId(file.getDownloadId());

                ToastUtil.show("删除成功");
                taskAdapter.notifyDownloadCompleted();
                break;
        }
    }
}
