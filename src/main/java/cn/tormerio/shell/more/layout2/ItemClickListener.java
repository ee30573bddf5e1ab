package cn.tormerio.shell.more.layout2;

import android.view.View;

/**
 * Hands a tap on a row, with the row's position, to the adapter's listener.
 */
final class ItemClickListener implements View.OnClickListener {

	final MoreLayout2Adapter adapter;

	final int position;

	ItemClickListener(MoreLayout2Adapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.viewAdapterListener != null) {
			adapter.viewAdapterListener.didClick(v, position);
		}
	}
}
