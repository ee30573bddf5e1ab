package cn.tormerio.shell.more.layout2;

import android.view.View;

/**
 * Hears a tap on a row of MoreLayout2Adapter.
 */
interface MoreLayout2ClickListener {

	void didClick(View v, int position);
}
