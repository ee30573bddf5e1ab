package cn.tormerio.base;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one share grid cell, kept in the cell's tag.
 */
final class GridItemHolder {

	public ImageView iconView;

	public TextView nameView;

	final ShareGridAdapter adapter;

	GridItemHolder(ShareGridAdapter adapter) {
		this.adapter = adapter;
	}
}
