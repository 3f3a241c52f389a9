package app.ui.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds gaps around list items. The cast below needs a LinearLayoutManager or a subclass; any other
 * layout manager throws ClassCastException.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int firstSpacing;

    public SpacingItemDecoration(int firstSpacing, int spacing) {
        this.spacing = spacing;
        this.firstSpacing = firstSpacing;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        final int itemCount = state.getItemCount() - 1;


        //判断是纵列还是横列
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // In the other orientation only the right edge is set: firstSpacing after the item at
        // position 0, and spacing after the rest.
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {

            // 纵列
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            // Add top margin only for the first view
            if (position == 0) {
                // Only the item at position 0 gets a top gap. Every item has a bottom gap, so the gap
                // between two items is one spacing, not two.
                outRect.top = spacing;
            }

        } else {

            // 横列
            outRect.right = position == 0 ? firstSpacing : spacing;

        }
    }


}
