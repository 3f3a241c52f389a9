/*
 * Binds the statistics screen layout: it finds 41 views through the id map, casts each to the type
 * the HomeWorkbenchFragmentBase constructor expects, and passes them in that constructor's order.
 * The root is kept separately as rootLayout. Charts, panels, text views, a grid, a loading mask, a
 * refresh layout and a recycler view are all handed over here. No variables are bound, so a rebind
 * only clears the dirty flags, and the constructor's invalidateAll leaves bit 0x2 set until then.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.peltafen.baselibrary.component.view.grid.NoScrollGridView;
import com.peltafen.baselibrary.component.view.loading.LoadingMaskView;
import com.peltafen.baselibrary.component.view.ptr.ZYRefreshLayout;

public class StatisticsBinding extends HomeWorkbenchFragmentBase {

    /**
     * Maps a layout view id to its slot in the bindings array. Slots run 1 to 41 with no repeats,
     * and slot 0 is the root. Every value must stay below the 42 passed to ViewDataBinding.mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // Every layout id here must be distinct; a SparseIntArray keeps one slot per key, so a
        // repeated id would overwrite its earlier slot and leave that slot null in the bindings
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_button, 1);
        sViewsWithIds.put(R.id.workbench_subtitle_text, 2);
        sViewsWithIds.put(R.id.workbench_back_image, 3);
        sViewsWithIds.put(R.id.workbench_refresh_layout, 4);
        sViewsWithIds.put(R.id.workbench_item_grid, 5);
        sViewsWithIds.put(R.id.design_navigation_view, 6);
        sViewsWithIds.put(R.id.device_capacity_work_shop_name, 7);
        sViewsWithIds.put(R.id.workbench_max_text, 8);
        sViewsWithIds.put(R.id.device_offline_tv, 9);
        sViewsWithIds.put(R.id.device_offline_tv_2, 10);
        sViewsWithIds.put(R.id.workbench_third_value_text, 11);
        sViewsWithIds.put(R.id.device_offline_num_tv, 12);
        sViewsWithIds.put(R.id.workbench_second_value_text, 13);
        sViewsWithIds.put(R.id.design_bottom_sheet, 14);
        sViewsWithIds.put(R.id.design_menu_item_action_area, 15);
        sViewsWithIds.put(R.id.workbench_average_text, 16);
        sViewsWithIds.put(R.id.design_menu_item_action_area_stub, 17);
        sViewsWithIds.put(R.id.workbench_sort_text, 18);
        sViewsWithIds.put(R.id.line1, 19);
        sViewsWithIds.put(R.id.workbench_recycler_view, 20);
        sViewsWithIds.put(R.id.workbench_first_value_text, 21);
        sViewsWithIds.put(R.id.capture_preview, 22);
        sViewsWithIds.put(R.id.workbench_third_panel, 23);
        sViewsWithIds.put(R.id.workbench_rate_text, 24);
        sViewsWithIds.put(R.id.workbench_more_text, 25);
        sViewsWithIds.put(R.id.workbench_line_chart, 26);
        sViewsWithIds.put(R.id.center, 27);
        sViewsWithIds.put(R.id.workbench_first_panel, 28);
        sViewsWithIds.put(R.id.workbench_update_time_text, 29);
        sViewsWithIds.put(R.id.workbench_fourth_panel, 30);
        sViewsWithIds.put(R.id.workbench_total_text, 31);
        sViewsWithIds.put(R.id.workbench_empty_text, 32);
        sViewsWithIds.put(R.id.workbench_bar_chart, 33);
        sViewsWithIds.put(R.id.center_vertical, 34);
        sViewsWithIds.put(R.id.workbench_second_panel, 35);
        sViewsWithIds.put(R.id.workbench_title_text, 36);
        sViewsWithIds.put(R.id.workbench_fifth_panel, 37);
        sViewsWithIds.put(R.id.workbench_count_text, 38);
        sViewsWithIds.put(R.id.workbench_min_text, 39);
        sViewsWithIds.put(R.id.workbench_second_bar_chart, 40);
        sViewsWithIds.put(R.id.workbench_loading_view, 41);
    }
    // views
    public final RelativeLayout rootLayout;

    public StatisticsBinding(DataBindingComponent bindingComponent, View root) {
        // The two-step constructor lets the mapped array be built before super is called, since
        // Java allows no statements ahead of super.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
    }

    private StatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: the first argument
        // comes from slot 24, and slot 1 goes second to last as a RelativeLayout. Each of slots 1
        // to 41 is passed exactly once. Moving a view to another slot means changing its cast here
        // too, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[24]
                , (LineChart) bindings[26]
                , (TextView) bindings[22]
                , (BarChart) bindings[33]
                , (TextView) bindings[27]
                , (BarChart) bindings[40]
                , (TextView) bindings[34]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[35]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[37]
                , (TextView) bindings[31]
                , (TextView) bindings[38]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[17]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[25]
                , (TextView) bindings[32]
                , (TextView) bindings[39]
                , (TextView) bindings[21]
                , (NoScrollGridView) bindings[5]
                , (LoadingMaskView) bindings[41]
                , (ImageView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[29]
                , (TextView) bindings[36]
                , (ZYRefreshLayout) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (RecyclerView) bindings[20]
        );
        // Slot 0 is cast to RelativeLayout, so the layout's root must be one; its tag is cleared
        // next.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this under the dataBinding key lets code holding only the root view retrieve the
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing into them, so any earlier value, including the
            // initial all-ones, is discarded.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // set or clear of the long is seen whole.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one locked block means a flag set after this point survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
