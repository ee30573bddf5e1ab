package cn.tormerio.base;

import android.annotation.SuppressLint;

/**
 * A More page: it lists the More entries and opens them.
 */
public abstract class AppsMoreFragment extends AppsFragment {

	public AppsMoreFragment() {
	}

	@SuppressLint("ValidFragment")
	public AppsMoreFragment(AppsFragmentActivity context, int index) {
		super(context, index);
	}

	public abstract void select(int index);

	public abstract void sendDirect(String customTabId, boolean reuse);
}
