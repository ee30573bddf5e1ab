package cn.tormerio.shell.more.layout1;

/**
 * Reopens the entry at position on its More page.
 */
final class DirectRunnable implements Runnable {

	final MoreLayout1Fragment fragment;

	final int position;

	DirectRunnable(MoreLayout1Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.direct(position);
	}
}
