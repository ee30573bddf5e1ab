/*
 * Keeps one process-wide list of AppsFragment objects, reached through getInstance, so callers can
 * look them up by a string tag. add stamps each fragment with the next number from a static
 * counter and stores it. find returns the first fragment whose tag matches, and the two remove
 * methods drop one entry, by object or by tag. Each list access inside these methods is
 * synchronized on the list itself.
 */
package cn.tormerio.base;

import java.util.ArrayList;
import java.util.List;

public final class AppsFragmentRegistry {

	private List<AppsFragment> fragments = new ArrayList<AppsFragment>();

	/**
	 * Counter shared by every add: the first add yields the tag "2", the next "3", and so on, and
	 * it is never reset.
	 */
	private static int nextTag = 2;

	private static AppsFragmentRegistry instance = null;
	
	private AppsFragmentRegistry() {

	}

	public static AppsFragmentRegistry getInstance() {
		if (instance == null) {
			instance = new AppsFragmentRegistry();
		}
		return instance;
	}

	public final String add(AppsFragment fragment) {
		String tag = null;
		if (fragment != null) {
			synchronized (fragments) {
				try {
					fragment.setUniqueTag(Integer.toString(nextTag++));
					fragments.add(fragment);
					tag = fragment.getUniqueTag();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Null when the fragment is null or when setting its tag threw.
		return tag;
	}

	public final AppsFragment find(String tag) {
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				AppsFragment fragment = null;
				for (AppsFragment f : fragments) {
					try {
						if (tag.equals(f.getUniqueTag())) {
							fragment = f;
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				return fragment;
			}
		}

		return null;
	}
	
	public final void remove(AppsFragment fragment) {
		if (fragment != null && fragments.size() > 0) {
			synchronized (fragments) {
				try {
					fragments.remove(fragment);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void remove(String tag) {
		if (tag != null && tag.length() > 0 && fragments.size() > 0) {
			synchronized (fragments) {
				for (AppsFragment f : fragments) {
					try {
						if (tag.equals(f.getUniqueTag())) {
							fragments.remove(f);
							// Stopping right after the removal is required, since going on with
							// the for-each loop over a list that was just changed would throw
							// ConcurrentModificationException.
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
