package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * A page of the app. A pushed page is shown in its own AppsFragmentContainerActivity, found there
 * by its AppsFragmentRegistry tag.
 */
public class AppsFragment extends Fragment {

	private static final String TAG = "AppsFragment";

	protected AppsFragmentActivity context;

	protected int index;

	protected AppsFragment navigationFragment;

	private String uniqueTag;

	public AppsFragment() {
	}

	@SuppressLint("ValidFragment")
	public AppsFragment(AppsFragmentActivity context, int index) {
		this.context = context;
		this.index = index;
	}

	public void setUniqueTag(String uniqueTag) {
		this.uniqueTag = uniqueTag;
	}

	public String getUniqueTag() {
		return uniqueTag;
	}

	public void setTitle(String title) {
		Activity activity = getActivity();
		if (activity != null) {
			activity.setTitle(title);
		}
	}

	/**
	 * Opens the page of the given class with args; null when the class can't be instantiated.
	 */
	public AppsFragment pushMore(String className, boolean push, Bundle args) {
		AppsFragment fragment;
		try {
			fragment = (AppsFragment) Fragment.instantiate(getActivity(), className, args);
		} catch (RuntimeException e) {
			Log.e(TAG, "Cannot open " + className, e);
			return null;
		}
		fragment.context = (AppsFragmentActivity) getActivity();
		fragment.selfShouldBeActive();
		return fragment;
	}

	/**
	 * Shows this page in a new AppsFragmentContainerActivity, unless it is shown already.
	 */
	public void selfShouldBeActive() {
		if (isAdded()) {
			return;
		}
		Intent intent = new Intent(context, AppsFragmentContainerActivity.class);
		intent.putExtra("tag", AppsFragmentRegistry.getInstance().add(this));
		context.startActivity(intent);
	}
}
