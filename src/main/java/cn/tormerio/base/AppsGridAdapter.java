/*
 * An abstract BaseAdapter over a list: count and item come straight from the list, and the
 * position doubles as the id.
 */
package cn.tormerio.base;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.List;

/**
 * Base of the grid adapters.
 */
public abstract class AppsGridAdapter<T> extends BaseAdapter {

	protected Context context;

	protected List<T> list;

	public AppsGridAdapter(List<T> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public AppsGridAdapter(List<T> list, Context context, GridView gridView) {
		this(list, context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps in a new list and calls notifyDataSetChanged, so attached views rebind to it.
	 */
	public void setCount(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
