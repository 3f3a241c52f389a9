/*
 * Home tab fragment that inflates its layout, wires the scan icon to the camera-permission flow in
 * CameraPermissionClickListener, and shows the current user's corporation name. It reads the user
 * from UserManager each time its view is created, so a user must be logged in before the fragment
 * is shown.
 */
package app.ui.listener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.UserManager;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.UserVO;

/**
 * 显示企业名称和扫码入口的页面
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        //监听扫码按钮点击事件
        view.findViewById(R.id.iv_scan).setOnClickListener(new CameraPermissionClickListener(this));
        //显示企业名称
        UserVO user = UserManager.getInstance().getCurrentUser();
        ((TextView) view.findViewById(R.id.tv_corp_name)).setText(user.getCorpName());
        return view;
    }
}
