/*
 * Turns a tap in StatsRangeDialog's list into a range callback, then closes the dialog.
 */
package app.home.workbench;

import android.view.View;
import android.widget.AdapterView;

public class RangeClickListener implements AdapterView.OnItemClickListener {
    public final StatsRangeDialog dialog;

    public RangeClickListener(StatsRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The listener is optional; without one the click still dismisses the dialog.
        if (StatsRangeDialog.getListener(dialog) != null) {
            // Positions start at 0 and range types at 1, so tapping the first entry, week, passes
            // 1 and tapping year passes 3.
            StatsRangeDialog.getListener(dialog).onRangeSelected(dialog.statsType, position + 1);
        }
        dialog.dismiss();
    }
}
