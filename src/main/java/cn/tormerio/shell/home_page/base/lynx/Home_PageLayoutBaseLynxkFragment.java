package cn.tormerio.shell.home_page.base.lynx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.shell.sichuanchexianTM.R;

/**
 * The home page. Its own content is in no file of this source set, so it shows the tab's title.
 */
public class Home_PageLayoutBaseLynxkFragment extends AppsFragment {

	/**
	 * Inflated once and kept, as the More pages do.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_home_page, container, false);
			if (getArguments() != null) {
				((TextView) view.findViewById(R.id.home_page_title)).setText(getArguments().getString("title"));
			}
		} else {
			// Detach from the previous container, or adding the view again throws
			// IllegalStateException.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}
}
