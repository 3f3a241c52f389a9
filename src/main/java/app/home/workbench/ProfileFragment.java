/*
 * Builds the profile page: it shows the stored user's company, name, department and avatar, and
 * wires each row to a screen or action. Tapping the avatar asks for permissions,
 * PickPermissionListener opens the picker through imagePicker, and the picked files come back to
 * uploadFiles. The upload and the avatar update are two requests sent in sequence through
 * viewModel and linked by iconUrl. onSuccess tells the two apart by request type, and onFailure
 * ends either of them with a toast.
 */
package app.home.workbench;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.db.DownloadFileDao;
import app.download.DownloadTaskManager;
import app.download2.UserSession;
import app.photo.PhotoPickHandler;
import app.ui.base.BaseNetFragment;
import app.ui.binding.ProfileBaseBinding;
import app.util.ToastUtil;

import com.peltafen.baselibrary.model.BaseRequest;
import com.peltafen.baselibrary.model.BaseResponse;
import com.peltafen.baselibrary.model.UploadRequest;
import com.peltafen.baselibrary.model.UploadResponse;
import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.function.downloadmanager.DownloadManageMainActivity;
import com.peltafen.iotplatform.function.login.LoginActivity;
import com.peltafen.iotplatform.function.login.UpdatePasswordActivity;
import com.peltafen.iotplatform.model.api.homepage.HomeUpdateIconRequest;
import com.peltafen.iotplatform.model.api.login.LogoutRequest;
import com.peltafen.iotplatform.model.vo.common.UserVO;

import java.util.List;

import c.i.databinding.IotServiceConfig;

import b.s.BaseTools;

public class ProfileFragment extends BaseNetFragment implements PhotoPickHandler.PickCallback {

    /**
     * Set in onCreateView and later used by onResume and onSuccess, so those depend on the view
     * having been created.
     */
    public ProfileBaseBinding binding;
    /**
     * Created in onCreateView. PickPermissionListener reads it through getImagePicker, and
     * onActivityResult also uses it.
     */
    public PhotoPickHandler imagePicker;

    /**
     * Icon URL from the last upload response. It is kept until the avatar update succeeds, then
     * saved to the session and shown.
     */
    public String iconUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding =  DataBindingUtil.inflate(inflater, R.layout.iot_fragment_profile_common, container, false);
        UserVO userVO = UserSession.getInstance().loadUser();
        binding.valueSecond.setText(userVO.getCorpName());
        binding.valueThird.setText(userVO.getRealName());
        binding.labelFirst.setText(userVO.getDeptName());

        // The fragment is both the picker's host and its listener, so picked files are passed back
        // to uploadFiles.
        imagePicker = new PhotoPickHandler(ProfileFragment.this);
        imagePicker.listener = ProfileFragment.this;
        imagePicker.cropEnabled = true;
        imagePicker.squareAspect = true;

        // RxPermissions emits true only if all three permissions are granted; any refusal leads to
        // the toast in PickPermissionListener.
        binding.iconView.setOnClickListener(v -> new com.tbruyelle.rxpermissions2.RxPermissions(ProfileFragment.this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PickPermissionListener(this)));
        binding.rowNinth.setOnClickListener(v -> {

        });
        binding.rowEleventh.setOnClickListener(v -> {
            startActivity(UpdatePasswordActivity.newIntent(getActivity()), null);
        });

        binding.rowSixth.setOnClickListener(v -> {
            // The slash check joins base URL and path with exactly one slash: a base ending in "/"
            // gets the path without its leading slash, and any other base gets it with one. The
            // other web rows below use the same join.
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ?
                    "restApi/my/feed_back" : "/restApi/my/feed_back")), null);
        });

        binding.rowSecond.setOnClickListener(v -> {
            Context context = getContext();
            // The external cache is passed to DownloadFileDao.deleteDir only when storage is mounted, because
            // getExternalCacheDir can return null otherwise.
            DownloadFileDao.deleteDir(context.getCacheDir());
            // 是否有SD卡
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                DownloadFileDao.deleteDir(context.getExternalCacheDir());
            }
            // This toast is shown whether or not the external cache was cleared.
            ToastUtil.show("清除成功");
        });

        binding.rowFourth.setOnClickListener(v -> {

        });

        binding.rowFifth.setOnClickListener(v -> {
            startActivity(DownloadManageMainActivity.createIntent(getActivity()), null);
        });
        binding.rowTenth.setOnClickListener(v -> {
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ? "restApi/my/matter?type=1" :
                    "/restApi/my/matter?type=1")), null);
        });
        // A view keeps only one click listener, so this replaces the empty handler set on
        // rowFourth above.
        binding.rowFourth.setOnClickListener(v -> {
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ? "restApi/my/matter?type=2" :
                    "/restApi/my/matter?type=2")), null);
        });
        binding.rowEighth.setOnClickListener(v -> {
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ? "restApi/my/matter?type=3" :
                    "/restApi/my/matter?type=3")), null);
        });

        binding.rowThird.setOnClickListener(v -> {
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ?
                    "restApi/my/contact_us" : "/restApi/my/contact_us")), null);
        });

        binding.rowFirst.setOnClickListener(v -> {
            startActivity(WebViewActivity.newIntent(getActivity(), IotServiceConfig.resolveBaseUrl()
                    + (IotServiceConfig.resolveBaseUrl().endsWith("/") ?
                    "restApi/my/about_us" : "/restApi/my/about_us")), null);
        });

        binding.rowSeventh.setOnClickListener(v -> {
            LogoutRequest request = new LogoutRequest();
            // The logout request is only sent; the screen finishes below without waiting for it,
            // and its reply matches neither branch of onSuccess.
            viewModel.sendRequest(request, BaseResponse.class);
            UserSession session = UserSession.getInstance();
            UserVO user = session.loadUser();
            // The login flag is cleared and saved only when BaseTools.isNotEmpty accepts the user name.
            if (BaseTools.isNotEmpty(user.getUserName())) {
                user.setLogin(false);
                session.saveUser(user);
            }
            // The host activity is finished after the login screen is started, so back does not
            // return to it.
            getActivity().startActivity(LoginActivity.newIntent(getActivity()));
            getActivity().finish();
        });

        binding.setLabel(userVO.getHeaderIcon());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the count stays current after returning from the download
        // manager. DownloadTaskManager is refreshed first, then valueFirst shows how many rows
        // DownloadFileDao.queryAll returns.
        DownloadTaskManager.InstanceHolder.INSTANCE.refresh();
        binding.valueFirst.setText(String.valueOf(DownloadFileDao.queryAll().size()));
    }

    @Override
    public void onFailure(BaseRequest request, String code, String msg) {
        // Any failed request closes the loading dialog; an empty message shows no toast.
        hiddenLoadingDialog();
        if (BaseTools.isNotEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, goes to imagePicker together with the host
        // activity.
        imagePicker.onActivityResult(requestCode, resultCode, data, getActivity());
    }

    @Override
    public void uploadFiles(List<String> files) {
        UploadRequest request = new UploadRequest();
        request.setFileList(files);
        // This marks the upload as an avatar upload. The loading dialog shown below stays until
        // the avatar update succeeds or a request fails.
        request.setIsUploadIcon(1);
        viewModel.sendRequest(request, UploadResponse.class);
        showDefaultLoadingDialog();
    }

    @Override
    public void onSuccess(BaseRequest request, BaseResponse response) {
        if (request instanceof UploadRequest) {
            UploadResponse uploadResponse = (UploadResponse) response;
            HomeUpdateIconRequest updateIconRequest = new HomeUpdateIconRequest();
            // Step one done: the avatar value from the upload goes to the server in
            // HomeUpdateIconRequest, and the icon URL is kept for step two.
            updateIconRequest.setAvatar(uploadResponse.getData().getAvatar());
            iconUrl = uploadResponse.getData().getIconUrl();
            viewModel.sendRequest(updateIconRequest, BaseResponse.class);
        } else if (request instanceof HomeUpdateIconRequest) {
            // Step two done: the server message is shown, then the saved session and the bound
            // avatar both take the URL kept from the upload.
            hiddenLoadingDialog();
            ToastUtil.show(response.getMessage());
            UserSession.getInstance().setHeaderIcon(iconUrl);
            binding.setLabel(iconUrl);
        }
    }

    public static PhotoPickHandler getImagePicker(ProfileFragment fragment) {
        return fragment.imagePicker;
    }
}
