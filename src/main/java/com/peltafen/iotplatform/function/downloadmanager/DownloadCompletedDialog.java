/*
 * Shows a prompt for one finished download. The caller builds the intent with createIntent, and
 * onCreate looks up the download record by its id through the DAO. The layout with its open and
 * dismiss buttons appears only when a record is found; otherwise the activity closes at once.
 */
package com.peltafen.iotplatform.function.downloadmanager;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.base.page.BaseActivity;
import mobile.iot.app.databinding.DialogDownloadCompletedBinding;
import app.db.DownloadFileDao;
import app.ui.download.DismissClickListener;
import app.ui.download.OpenCompletedFileClickListener;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.DownloadFileVO;

import java.sql.SQLException;
import java.util.List;

public class DownloadCompletedDialog extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public DialogDownloadCompletedBinding binding;
    public DownloadFileVO downloadFile;

    /**
     * The id travels under the "PARAM_1" extra that onCreate reads back, and
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an activity.
     */
    public static android.content.Intent createIntent(android.content.Context context, int downloadId) {
        return new android.content.Intent(context, DownloadCompletedDialog.class).putExtra("PARAM_1", downloadId)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is then queried like any other id.
        int downloadId = getIntent().getIntExtra("PARAM_1", DEFAULT_INDEX);

        try {
            List<DownloadFileVO> downloadFiles =  DownloadFileDao.getDao().queryForEq("downloadId", downloadId);
            // If several rows share the id, only the first is used; no match or an SQL failure
            // leaves downloadFile null.
            if (downloadFiles != null && downloadFiles.size() != 0) {
                downloadFile = downloadFiles.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Finishing before setContentView means no dialog appears for an unknown download.
        if (downloadFile == null) {
            this.finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_download_completed);

        // The message names the file and asks whether to open it.
        binding.messageText.setText("文件《" + downloadFile.getFileName() + "》下载成功，是否打开？");
        binding.openButton.setOnClickListener(new OpenCompletedFileClickListener(this));
        binding.dismissButton.setOnClickListener(new DismissClickListener(this));
    }
}
