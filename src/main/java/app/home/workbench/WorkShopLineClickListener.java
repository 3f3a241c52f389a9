/*
 * Passes the workshop line tapped in WorkShopLineDialog, with the dialog's lineType, to its
 * listener. The dialog then closes, also when no listener is set.
 */
package app.home.workbench;

import android.view.View;
import android.widget.AdapterView;

public class WorkShopLineClickListener implements AdapterView.OnItemClickListener {
    public final WorkShopLineDialog dialog;

    public WorkShopLineClickListener(WorkShopLineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (WorkShopLineDialog.getListener(dialog) != null) {
            // The tapped position indexes lines directly, because lineNames is built from lines in
            // the same order.
            WorkShopLineDialog.getListener(dialog).onLineSelected(dialog.lineType, dialog.lines.get(position));
        }
        dialog.dismiss();
    }
}
