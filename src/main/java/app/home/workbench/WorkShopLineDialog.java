/*
 * Shows a dialog that lists the workshop lines passed in its arguments and reports the one chosen.
 * onCreateDialog reads the WorkShopLineVO list and builds lineNames from it for
 * WorkShopLineTextAdapter. WorkShopLineClickListener maps a tapped position back into lines and
 * calls onLineSelected with lineType. The caller sets lineType and listener and stores the list
 * under "PARAM".
 */
package app.home.workbench;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.BaseListAdapter;
import app.util.ScreenUtil;

import androidx.fragment.app.DialogFragment;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.model.vo.home.WorkShopLineVO;

import java.util.ArrayList;
import java.util.List;

public class WorkShopLineDialog extends DialogFragment {

    /**
     * Set by the caller and returned with the chosen line.
     */
    public int lineType;
    /**
     * Display names, matching lines index for index.
     */
    public List<String> lineNames;
    public ArrayList<WorkShopLineVO> lines;

    public ListView listView;

    public Dialog dialog;

    /**
     * Optional; when it is null, a tap only dismisses the dialog. WorkShopLineClickListener reads
     * it through getListener.
     */
    public WorkShopLineSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        // Read from the arguments under "PARAM". If no list is stored there, the for loop below
        // throws a NullPointerException.
        lines = getArguments().getParcelableArrayList("PARAM");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_common_list, null);
        listView = view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new WorkShopLineClickListener(this));
        lineNames = new ArrayList<>();
        // Names are added in list order, so row n in the view is lines.get(n); for example,
        // tapping the third row hands back the third WorkShopLineVO.
        for (WorkShopLineVO vo : lines) {
            lineNames.add(vo.getName());
        }
        WorkShopLineTextAdapter adapter = new WorkShopLineTextAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.items = lineNames;
        builder.setView(view);
        dialog = builder.create();
        return dialog;
    }

    public static WorkShopLineSelectListener getListener(WorkShopLineDialog dialog) {
        return dialog.listener;
    }

    public interface WorkShopLineSelectListener {
        void onLineSelected(int lineType, WorkShopLineVO vo);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public static class WorkShopLineTextAdapter extends BaseListAdapter<String> {

        public Context context;

        public WorkShopLineTextAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // Recycled views are reused as they are; styling is applied only to newly made views.
            if (convertView != null) {
                view = (TextView) convertView;
            } else {
                view = new TextView(context);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(context.getResources().getColor(R.color.paleSlate));
                // Adds 15 dp of padding on each side, converted to pixels.
                view.setPadding(ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(15));
            }
            view.setText(items.get(position));
            return view;
        }
    }
}
