package cn.tormerio.shell.more.layout1;

/**
 * Opens the entry at position on its More page.
 */
final class SelectRunnable implements Runnable {

	final MoreLayout1Fragment fragment;

	final int position;

	SelectRunnable(MoreLayout1Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.select(position);
	}
}
