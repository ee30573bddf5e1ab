package cn.tormerio.base;

import android.view.View;

/**
 * Hears a tap on a page of AppsMatchShowViewPageAdapter.
 */
public interface OnMatchClickListener {

	void didMatchClick(View view, int position);
}
