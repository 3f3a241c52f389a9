/*
 * Shows a dialog that lists week, month and year as statistics ranges. RangeClickListener turns a
 * tap into onRangeSelected, with this dialog's statsType and the chosen range number, and then
 * dismisses the dialog. The caller sets statsType and listener before showing it. RangeTextAdapter
 * draws each entry as plain text.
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

import java.util.Arrays;
import java.util.List;

public class StatsRangeDialog extends DialogFragment {

    /**
     * Set by the caller and passed back unchanged with the selection.
     */
    public int statsType;
    /**
     * The order of this list fixes the range numbers: week is 1, month 2 and year 3.
     */
    public List<String> ranges = Arrays.asList("周", "月", "年");

    public ListView listView;

    public Dialog dialog;

    /**
     * Read by RangeClickListener through getListener.
     */
    public RangeSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_common_list, null);
        ((TextView)view.findViewById(R.id.text_view)).setText("请选择统计范围");
        listView = view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new RangeClickListener(this));
        RangeTextAdapter adapter = new RangeTextAdapter(getActivity());
        listView.setAdapter(adapter);
        adapter.items = ranges;
        builder.setView(view);
        dialog = builder.create();
        return dialog;
    }

    public static RangeSelectListener getListener(StatsRangeDialog dialog) {
        return dialog.listener;
    }

    public interface RangeSelectListener {
        void onRangeSelected(int statsType, int rangeType);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    public static class RangeTextAdapter extends BaseListAdapter<String> {

        public Context context;

        public RangeTextAdapter(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // A recycled view is reused as it is, so the size, color and padding below are applied
            // only when a new TextView is made.
            if (convertView != null) {
                view = (TextView) convertView;
            } else {
                view = new TextView(context);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.setTextColor(context.getResources().getColor(R.color.paleSlate));
                // Adds 15 dp of padding on every side, converted to pixels by ScreenUtil.
                view.setPadding(ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(15), ScreenUtil.dp2px(15));
            }
            view.setText(items.get(position));
            return view;
        }
    }
}
