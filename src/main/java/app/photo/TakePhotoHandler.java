/*
 * Picks, crops and uploads photos, driven by the results the caller forwards from onActivityResult
 * to afterTakePhoto. A single pick is sent to the crop screen, whose result comes back to
 * afterTakePhoto and is then uploaded, while several picks are uploaded uncropped. Upload
 * compresses every non-GIF image and passes an UploadRequest to uploadCallback, which must be a
 * PhotoResultListener.
 */
package app.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;

import app.util.ImageCompressor;
import app.util.StorageUtil;
import app.util.ToastUtil;
import app.ui.action.PhotoResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TakePhotoHandler {

    public Activity activity;
    public Fragment fragment;
    public UploadCallback uploadCallback;

    /**
     * True crops just the first selected path; false uploads every selected path without cropping.
     */
    public boolean singleSelect = true;
    public boolean squareAspect = false;


    public TakePhotoHandler(Fragment fragment) {


        this.activity = fragment.getActivity();

        // The temp directory is created here because cropPhoto writes its output file into it.
        String path = StorageUtil.tempDir;

        File tempDir = new File(path);
        tempDir.mkdirs();
        Log.e("Test", "basePath===" + path);


        String picName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        Uri imageUri = Uri.fromFile(new File(path, picName));

        this.fragment = fragment;
    }

    /**
     * 在 onActivityResult 中调用，处理选图和裁剪的返回结果
     */
    public void afterTakePhoto(int requestCode, int resultCode, Intent data, Activity activity) {
        Log.e("TakePhotoHandler", "afterTakePhoto   requestCode==" + requestCode + "  requestCode=" + resultCode);
        // Request code 500 carries the picker's selected file paths in the
        // extra_result_selection_path list.
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {
            try {
                List<String> photoPaths = data.getStringArrayListExtra("extra_result_selection_path");

                if (singleSelect) {
                    cropPhoto(photoPaths.get(0), activity);
                } else {
                    uploadPhotos(photoPaths);
                }

            } catch (Exception e) {
                Log.e("TakePhotoHandler", e.getMessage(), e);
                ToastUtil.show("图片选择出错了");
            }

        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = data.getParcelableExtra("output");

                String path = resultUri.getPath();

                ArrayList<String> list = new ArrayList<>();
                list.add(path);
                uploadPhotos(list);

            } else if (resultCode == Crop.RESULT_ERROR) {
                Toast.makeText(this.activity, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }



    public final void cropPhoto(String filePath, Activity activity) {

        String path = StorageUtil.tempDir;

        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";

        Uri origin = Uri.fromFile(new File(filePath));
        Uri imageUri = Uri.fromFile(new File(path, fileName));

        Crop cropIntent = Crop.of(origin, imageUri);
        if (squareAspect) {
            cropIntent.asSquare();
        }
        // Launching through the fragment returns Crop.REQUEST_CROP to the fragment's
        // onActivityResult; without a fragment, the passed activity launches the crop screen and
        // receives the result.
        if (fragment != null) {

            fragment.startActivityForResult(cropIntent.getIntent(this.activity), Crop.REQUEST_CROP);

        } else {
            activity.startActivityForResult(cropIntent.getIntent(activity), Crop.REQUEST_CROP);

        }
    }

    /**
     * 压缩图片后提交上传请求
     */
    public final void uploadPhotos(List<String> photoPaths) {
        ArrayList<String> finalPhotos = new ArrayList<>();//最终上传的图片地址列表
        // Example: a.jpg and b.GIF yield the compressor's output path for a.jpg and b.GIF
        // unchanged, because the extension test lowercases the name first.
        for (String path : photoPaths) {
            if (path.toLowerCase().endsWith(".gif")) {//gif图片直接上传，不压缩
                finalPhotos.add(path);
            } else {
                finalPhotos.add(ImageCompressor.compress(path));//压缩图片
            }
        }
        // With no callback, nothing is sent; a callback of any other type makes this cast throw.
        PhotoResultListener listener = (PhotoResultListener) uploadCallback;
        if (listener != null) {
            UploadRequest request = new UploadRequest();
            request.setFileList(finalPhotos);
            request.setIsUploadIcon(1);
            listener.onSuccess(request);
            // The loading dialog appears only after onSuccess has received the request.
            listener.webFragment.showLoadingDialog(null, true);
        }
    }

    public interface UploadCallback {
        void onSuccess(UploadRequest uploadRequest);
    }

}
