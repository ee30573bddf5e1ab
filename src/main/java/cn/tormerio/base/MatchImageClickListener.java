package cn.tormerio.base;

import android.view.View;

/**
 * Tags the tapped image with its page's position and hands it to the adapter.
 */
final class MatchImageClickListener implements View.OnClickListener {

	final AppsMatchShowViewPageAdapter adapter;

	final int position;

	MatchImageClickListener(AppsMatchShowViewPageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		v.setTag(position);
		adapter.onClick(v);
	}
}
