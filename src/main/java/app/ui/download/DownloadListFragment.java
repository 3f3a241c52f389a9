/*
 * Shows the list of downloaded files and keeps it current. onCreateView sets up a
 * DownloadFileAdapter whose empty-state callback toggles the empty view, and registers a receiver
 * for DOWNLOAD_COMPLETED_BROADCAST that refreshes the adapter; onDestroyView unregisters that
 * receiver. Delete confirmations come back through onDialogResult, which removes the record and
 * the local file and then refreshes the list.
 */
package app.ui.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import app.base.page.BaseFragment;
import app.databinding2.DownloadListBinding;
import app.db.DownloadFileDao;
import app.download.ui.DownloadFileAdapter;
import app.util.ToastUtil;

import java.io.File;

public class DownloadListFragment extends BaseFragment implements DownloadFileAdapter.DownloadFileCallback {
    public DownloadFileAdapter listAdapter;
    public DownloadListBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored in a field because EmptyViewVisibilityListener reads
        // binding.emptyView through this fragment.
        binding = DataBindingUtil.inflate(inflater, R.layout.download_list, container, false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        listAdapter = new DownloadFileAdapter(getContext(),
                new EmptyViewVisibilityListener(this));
        listAdapter.setFooterState(2);
        // The adapter calls back into this fragment, and delete results are handled in
        // onDialogResult below.
        listAdapter.callback = this;
        binding.recyclerView.setAdapter(listAdapter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("DOWNLOAD_COMPLETED_BROADCAST");
        // Registered here and unregistered in onDestroyView. The two calls must stay paired, or the
        // receiver stays registered, or unregistering throws.
        getActivity().registerReceiver(completedReceiver, filter);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(completedReceiver);
    }

    @Override
    public void onDialogResult(int flag, Object param) {
        // Only flag 1, delete, is handled; any other flag does nothing.
        switch (flag) {
            case 1:
                // 删除
                DownloadFileVO file = (DownloadFileVO) param;
                // The record is removed by download id before the file. The file is deleted only
                // if it exists and is not a directory, and the delete result is not checked, so
                // the success toast shows either way.
                DownloadFileDao.deleteByDownloadId(file.getDownloadId());
                File targetFile = new File(file.getPath());
                if (targetFile.exists() && !targetFile.isDirectory()) {
                    targetFile.delete();
                }
                ToastUtil.show("删除成功");
                listAdapter.refresh();
                break;
        }
    }

    /**
     * This is created during field initialization, so the same receiver instance is registered in
     * onCreateView and unregistered in onDestroyView.
     */
    public BroadcastReceiver completedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("DOWNLOAD_COMPLETED_BROADCAST")) {
                // 下载完成广播
                if (null != listAdapter) {
                    listAdapter.refresh();
                }
            }
        }
    };
}
