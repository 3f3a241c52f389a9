/*
 * Shows a scan screen with the stored user's company name. Its button asks for camera permission
 * through RxPermissions and hands the answer to WorkScanPermissionListener, which opens the
 * scanner.
 */
package app.home.workbench;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.RxPermissions;

import app.download2.UserSession;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.common.UserVO;

public class WorkScanFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iot_fragment_work_scan, container, false);
        view.findViewById(R.id.btn_scan).setOnClickListener(v -> {
            // RxPermissions emits a single Boolean answer for the request, which is the type the
            // listener's cast expects.
            new RxPermissions(getActivity())
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new WorkScanPermissionListener(WorkScanFragment.this));
        });
        UserVO vo = UserSession.getInstance().loadUser();
        ((TextView)view.findViewById(R.id.text_corp_name)).setText(vo.getCorpName());
        return view;
    }

}
