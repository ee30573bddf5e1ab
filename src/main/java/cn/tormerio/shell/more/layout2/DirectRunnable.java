package cn.tormerio.shell.more.layout2;

/**
 * Reopens the entry at position on its More page.
 */
final class DirectRunnable implements Runnable {

	final MoreLayout2Fragment fragment;

	final int position;

	DirectRunnable(MoreLayout2Fragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public final void run() {
		fragment.direct(position);
	}
}
