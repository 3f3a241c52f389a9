/*
 * Runs picked images through an optional crop step and passes the resulting file paths on for
 * upload. Results arrive in onActivityResult, which the host's own result callback must call.
 * Request code 500 carries picker paths read with Matisse, which go either to startCrop or
 * straight to notifyPhotosSelected. The crop result then returns a single path to
 * notifyPhotosSelected, which compresses non-GIF images and hands the list to the listener.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import app.home.workbench.ProfileFragment;
import app.util.FileUtils;
import app.util.ImageCompressor;
import app.util.ToastUtil;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoPickHandler {

    public boolean cropEnabled = true;

    public boolean squareAspect = false;

    public Activity activity;

    public PickCallback listener;

    public Fragment host;

    /**
     * Creates FileUtils.TEMP_DIR, since startCrop writes its output there, and keeps the host
     * fragment and its activity. The activity is read at construction, so the fragment needs to be
     * attached by then for it to be non-null.
     */
    public PhotoPickHandler(Fragment host) {
        this.activity = host.getActivity();

        String basePath = FileUtils.TEMP_DIR;

        File folder = new File(basePath);
        folder.mkdirs();

        Log.e("Test","basePath==="+basePath);

        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String filePath = time + ".png";

        Uri tempFile = Uri.fromFile(new File(basePath, filePath));

        this.host = host;

    }


    /**
     * 处理选择图片或者是裁剪图片后的回调的处理：
     * 请在{@link Activity#onActivityResult(int, int, Intent)}  回调此方法
     */
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent,Activity activity) {
        Log.e("TakePhotoHandler", "afterTakePhoto   requestCode==" + requestCode + "  requestCode=" + resultCode);
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {

            try {
                List<String> tempList = Matisse.obtainPathResult(imageReturnedIntent);
                if (cropEnabled) {
                    // With cropping on, only the first picked path is cropped and the rest are
                    // dropped. Any exception is logged and reported through ToastUtil.show.
                    startCrop(tempList.get(0),activity);
                } else {
                    notifyPhotosSelected(tempList);
                }
            } catch (Exception e) {
                Log.e("TakePhotoHandler", e.getMessage(), e);
                ToastUtil.show("图片选择出错了");
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // The path is read back from the result's EXTRA_OUTPUT Uri, which startCrop set to
                // a file under TEMP_DIR.
                String filePath = ((Uri) imageReturnedIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
                List<String> list = new ArrayList<>();
                list.add(filePath);
                notifyPhotosSelected(list);
            } else if (resultCode == Crop.RESULT_ERROR && imageReturnedIntent != null) {
                // A failed crop carries its Throwable in the "error" extra. The toast uses the
                // activity stored at construction, not the one passed in.
                Throwable error = (Throwable) imageReturnedIntent.getSerializableExtra("error");
                if (error != null) {
                    Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Sends originalPath to CropImageActivity, with the output file placed under TEMP_DIR and
     * named from the current time to the second plus ".png".
     */
    public final void startCrop(String originalPath,Activity activity) {
        String basePath = FileUtils.TEMP_DIR;

        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String originalFilePath = time + ".png";
        Uri srcUri = Uri.fromFile(new File(originalPath));
        Uri tempFile = Uri.fromFile(new File(basePath, originalFilePath));
        Intent intent = new Intent();
        intent.setData(srcUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFile);
        if (squareAspect) {   //限制剪裁框的比例
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);
        }

        // With a host, the host fragment starts the crop and receives the result. Otherwise the
        // passed activity starts the crop and receives the result.
        if (host != null) {

            intent.setClass(this.activity, CropImageActivity.class);
            host.startActivityForResult(intent, Crop.REQUEST_CROP);

        }else {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, Crop.REQUEST_CROP);

        }

    }

    /**
     * A path ending in ".gif" is kept unchanged, checked without regard to case, so "a.GIF" stays
     * as it is. Any other path is replaced by what ImageCompressor.compress returns, and the input
     * order is kept.
     */
    public final void notifyPhotosSelected(List<String> tempList) {
        List<String> resultList = new ArrayList<>();
        for (String path : tempList) {
            if (!path.toLowerCase().endsWith(".gif")) {
                path = ImageCompressor.compress(path);
            }
            resultList.add(path);
        }
        if(listener!=null){
            // The listener is cast to ProfileFragment instead of being called through
            // PickCallback, so a listener of any other class throws ClassCastException here.
            ProfileFragment fragment = (ProfileFragment) listener;
            fragment.uploadFiles(resultList);
        }
    }

    public interface PickCallback {
        void uploadFiles(List<String> files);
    }


}
