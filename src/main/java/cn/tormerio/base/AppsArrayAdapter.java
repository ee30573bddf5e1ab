/*
 * An ArrayAdapter base over AppsFragmentInfo rows. It keeps the context and the caller's list in
 * protected fields so subclasses can use them when they build rows.
 */
package cn.tormerio.base;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import cn.tormerio.base.vo.AppsFragmentInfo;

import java.util.List;

/**
 * Base of the list adapters over tabs; list and items are both the list passed in.
 */
public class AppsArrayAdapter extends ArrayAdapter<AppsFragmentInfo> {

	protected Context context;

	protected List<AppsFragmentInfo> list;

	protected List<AppsFragmentInfo> items;

	/**
	 * The raw List is cast unchecked into List<AppsFragmentInfo> fields. Callers must pass only
	 * AppsFragmentInfo elements, or a later read throws ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public AppsArrayAdapter(Context context, int resource, List list) {
		super(context, resource, list);
		this.context = context;
		this.list = list;
		this.items = list;
	}

	@SuppressWarnings("unchecked")
	public AppsArrayAdapter(Context context, int resource, int textViewResourceId, List list) {
		super(context, resource, textViewResourceId, list);
		this.context = context;
		this.list = list;
		this.items = list;
	}

	/**
	 * Delegates to the four-argument constructor, so all three fields are set the same way.
	 */
	public AppsArrayAdapter(Context context, int resource, int textViewResourceId, List list, View view) {
		this(context, resource, textViewResourceId, list);
	}
}
