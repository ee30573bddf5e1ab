/*
 * Hosts one page pushed by AppsFragment. onCreate looks up the fragment registered under the
 * intent's tag, adds it to the container and titles the window from its "title" argument.
 * onDestroy passes the same field to the registry's remove. share fills a
 * FrontiaSocialShareContent that the activity keeps and opens a grid dialog of share targets.
 */
package cn.tormerio.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.tormerio.shell.sichuanchexianTM.R;

import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;

/**
 * Shows one pushed page: the intent's "tag" names it in AppsFragmentRegistry.
 */
public class AppsFragmentContainerActivity extends AppsFragmentActivity {

	protected FrontiaSocialShare socialShare;

	protected FrontiaSocialShareContent shareContent = new FrontiaSocialShareContent();

	protected Dialog shareDialog;

	private AppsFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		socialShare = new FrontiaSocialShare(this);
		// If find returns null, nothing is added and no title is set, so the screen shows an empty
		// container.
		fragment = AppsFragmentRegistry.getInstance().find(getIntent().getStringExtra("tag"));
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_container, fragment).commit();
			// Without arguments, the window keeps its default title.
			if (fragment.getArguments() != null) {
				setTitle(fragment.getArguments().getString("title"));
			}
		}
	}

	@Override
	protected void onDestroy() {
		AppsFragmentRegistry.getInstance().remove(fragment);
		super.onDestroy();
	}

	/**
	 * Asks where to share; the tapped target runs ShareMenuItemHandler.
	 */
	public void share(final String title, final String subtitle, String content, String linkUrl) {
		shareContent.setTitle(title);
		shareContent.setContent(content);
		shareContent.setLinkUrl(linkUrl);
		// The dialog is built once per activity and reused. Each call still replaces the grid's
		// adapter and click listener.
		if (shareDialog == null) {
			shareDialog = new Dialog(this);
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			shareDialog.setContentView(R.layout.dialog_share);
		}
		GridView gridView = (GridView) shareDialog.findViewById(R.id.share_gridview);
		gridView.setAdapter(new ShareGridAdapter(null, this, gridView));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A new handler is made for every tap and given this call's title and subtitle.
				// The content and link travel through shareContent instead.
				new ShareMenuItemHandler(AppsFragmentContainerActivity.this, subtitle, title).Back(position);
			}
		});
		shareDialog.show();
	}
}
