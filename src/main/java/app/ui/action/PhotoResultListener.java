/*
 * Passes the upload request built after a photo is chosen to WebFragment, whose onRequestSuccess
 * then updates the avatar or tells the page the image URL.
 */
package app.ui.action;

import app.photo.TakePhotoHandler;

import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;

/**
 * 照片选择结果回调
 *
 */
public class PhotoResultListener implements TakePhotoHandler.UploadCallback {
    public final WebFragment webFragment;

    public PhotoResultListener(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void onSuccess(UploadRequest uploadRequest) {
        this.webFragment.sendRequest(uploadRequest, UploadResponse.class);
    }
}
