/*
 * A ListView adapter over a public, initially empty items list that callers fill directly. The
 * count and item lookups read that list, item ids are simply positions, and the context argument
 * is not stored.
 */
package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;

    public BaseListAdapter(Context context) {
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
