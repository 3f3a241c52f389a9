/*
 * Feeds WorkRoomRunDetailVO items into the content area of a header/footer list, inflating
 * work_room_run_item_base for each holder. Each bind fills the data binding and turns the item's
 * capacity rate string into progress. It also cycles the card background through three drawables
 * and makes the card open the item's URL in WebViewActivity.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.WorkRoomRunItemBase;
import app.adapter.HeaderFooterAdapter;

import com.peltafen.iotplatform.R;
import com.peltafen.iotplatform.function.common.WebViewActivity;
import com.peltafen.iotplatform.model.vo.home.WorkRoomRunDetailVO;

public class WorkRoomRunDetailAdapter extends HeaderFooterAdapter<WorkRoomRunDetailVO> {

    /**
     * Backgrounds are picked by position modulo the array length, so adding a drawable here
     * changes the cycle for every row.
     */
    public int[] bgColors = {R.drawable.work_room_run_bg_blue, R.drawable.work_room_run_bg_green,
            R.drawable.work_room_run_bg_orange};

    public Context context;

    public WorkRoomRunDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        WorkRoomViewHolder viewHolder = (WorkRoomViewHolder) holder;
        viewHolder.binding.setWorkRoomRunDetail(items.get(position));

        float capacityRate = 0.0F;
        try {
            capacityRate = Float.parseFloat(items.get(position).getCapacityRate());
        } catch (NumberFormatException | NullPointerException e) {
            // a missing rate, or one that is not a number, shows as 0
        }
        // The cast truncates, so a rate of "87.9" shows as 87 on the progress bar.
        viewHolder.binding.progressBar.setProgress((int) capacityRate);

        // For example, position 4 gives 4 % 3 = 1, the green background, and positions 0, 3 and 6
        // share blue.
        viewHolder.binding.containerLayout.setBackgroundResource(bgColors[position % bgColors.length]);

        // The position is captured at bind time, and a recycled holder gets a new listener on its
        // next bind.
        viewHolder.binding.containerLayout.setOnClickListener(v ->
                context.startActivity(WebViewActivity.newIntent(context, items.get(position).getUrl()))
        );
    }

    @Override
    public RecyclerView.ViewHolder createContentHolder(ViewGroup parent, int viewType) {
        WorkRoomRunItemBase binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.work_room_run_item_base, parent, false);
        WorkRoomViewHolder holder = new WorkRoomViewHolder(binding.getRoot());
        // bindItem casts holders to WorkRoomViewHolder and reads this binding, so every content
        // holder must be created here.
        holder.binding = binding;

        return holder;
    }

    public static class WorkRoomViewHolder extends RecyclerView.ViewHolder {

        public WorkRoomRunItemBase binding;

        public WorkRoomViewHolder(View itemView) {
            super(itemView);
        }
    }

}
