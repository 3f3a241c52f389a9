/*
 * Shows downloaded files in a list backed by CompletedDownloadAdapter and keeps it current in two
 * ways. A DownloadCompletedReceiver registered in onCreateView reloads the adapter whenever a
 * DOWNLOAD_COMPLETED_BROADCAST arrives, as sent by DownloadTaskAdapter.refresh. onConfirm also
 * reloads it after a deletion. A long press in the adapter asks this fragment to show a
 * confirmation dialog with action 1, and onConfirm then removes the database row and the file.
 */
package app.download;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.databinding.DataBindingUtil;
import app.db.DownloadFileDao;
import app.ui.base.BaseNetFragment;
import app.util.FileUtils;
import app.ui.binding.RecyclerPageBaseBinding;
import app.download.adapter.CompletedDownloadAdapter;
import app.util.ToastUtil;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

public class CompletedDownloadFragment extends BaseNetFragment implements CompletedDownloadAdapter.OnDeleteRequestListener {

    public RecyclerPageBaseBinding binding;
    public CompletedDownloadAdapter completedAdapter;
    /**
     * Created with the fragment, so it already exists when onCreateView registers it and when
     * onDestroyView unregisters it.
     */
    public BroadcastReceiver receiver = new DownloadCompletedReceiver(this);

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.download_page_fragment, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The callback gets true when the list is empty, so titleView is shown only then; the
        // adapter calls it from its constructor and from each reload.
        completedAdapter = new CompletedDownloadAdapter(getContext(), booleanValue -> binding.titleView.setVisibility(booleanValue ? View.VISIBLE : View.GONE));
        completedAdapter.onRefreshState(2);
        // The adapter casts this listener to CompletedDownloadFragment to open the confirmation
        // dialog.
        completedAdapter.deleteListener = this;
        binding.recyclerView.setAdapter(completedAdapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("DOWNLOAD_COMPLETED_BROADCAST");
        // Registered after the adapter is assigned. onDestroyView unregisters it, so each run of
        // onCreateView needs a matching onDestroyView.
        getActivity().registerReceiver(receiver, filter);

        return binding.getRoot();
    }

    @Override
    public void onConfirm(int action, Object data) {
        // Action 1 is the code the adapter passes along with the item on a long press; other
        // actions are ignored.
        if (action == 1) {
            DownloadFileVO vo = (DownloadFileVO)data;
            DownloadFileDao.deleteByDownloadId(vo.getDownloadId());
            FileUtils.deleteFile(vo.getPath());
            ToastUtil.show("删除成功");
            // Runs after the row and the file are removed, so the requeried list no longer holds
            // the item.
            completedAdapter.reload();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(this.receiver);
    }
}
