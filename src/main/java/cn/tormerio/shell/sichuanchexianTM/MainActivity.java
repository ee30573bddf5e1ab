/*
 * The tab host. onCreate makes sure the image loader is set up, collects the tab bar's slot views
 * into the inherited lists and creates a LocalActivityManager. initLayout puts the More entries on
 * the intent, wires each slot that has a tab to showTab and shows the first tab. showTab hides the
 * other pages and shows the chosen one, creating it from the tab's class name on first use.
 * sendDirectFromTabHost chooses a tab by its id.
 */
package cn.tormerio.shell.sichuanchexianTM;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.vo.AppsFragmentInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The launcher: the tab host. Each tab's page is a fragment in tabContentLayout, made the first
 * time the tab is shown.
 */
public class MainActivity extends AppsTabFragmentContainerActivity {

	private static final String TAG = "MainActivity";

	private Fragment[] tabFragments;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ImageLoader is a single instance for the whole process, so a recreated activity skips
		// init instead of running it again.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tabContentLayout = (FrameLayout) findViewById(R.id.tab_content);
		tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
		mTabBgList = new ArrayList<LinearLayout>();
		mTabNemeImageList = new ArrayList<ImageView>();
		mTabNemeTextList = new ArrayList<TextView>();
		// Each child of tab_layout must be a LinearLayout holding the ImageView first and the
		// TextView second, or these casts throw ClassCastException.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			LinearLayout slot = (LinearLayout) tabLayout.getChildAt(i);
			mTabBgList.add(slot);
			mTabNemeImageList.add((ImageView) slot.getChildAt(0));
			mTabNemeTextList.add((TextView) slot.getChildAt(1));
		}
		lam = new LocalActivityManager(this, true);
		lam.dispatchCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		// The More pages read the More entries from the tab host's intent.
		getIntent().putParcelableArrayListExtra("fragmentList",
				new ArrayList<AppsFragmentInfo>(fragmentNetMoreList));
		// A short tab list leaves the slots after it without a tab.
		tabFragments = new Fragment[Math.min(mTabBgList.size(), fragmentNetInfoList.size())];
		// Only slots that have a tab get a click listener.
		for (int i = 0; i < tabFragments.length; i++) {
			// Copied into a final local so the anonymous listener can capture it.
			final int index = i;
			mTabBgList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTab(index);
				}
			});
		}
		// This needs at least one slot and one tab. If either is empty, tabFragments has length 0
		// and showTab(0) throws ArrayIndexOutOfBoundsException.
		showTab(0);
	}

	/**
	 * Everything happens in one transaction. It hides every created page except the chosen one and
	 * marks only the chosen slot as selected. It then shows that page, or creates and adds it the
	 * first time.
	 */
	private void showTab(int index) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < tabFragments.length; i++) {
			if (i != index && tabFragments[i] != null) {
				transaction.hide(tabFragments[i]);
			}
			// For example, with four tabs and index 2, slots 0, 1 and 3 are deselected, and their
			// pages are hidden if they exist.
			mTabBgList.get(i).setSelected(i == index);
		}
		if (tabFragments[index] != null) {
			transaction.show(tabFragments[index]);
		} else {
			AppsFragmentInfo info = fragmentNetInfoList.get(index);
			// These arguments are what the new page reads back; the home page, for example, shows
			// "title".
			Bundle args = new Bundle();
			args.putString("fragment", info.getClassName());
			args.putString("customizedTabId", info.getCustomizeTabId());
			args.putString("sysTabName", info.getSysTabName());
			args.putString("homePage", info.getHomePage());
			args.putString("title", info.getTitle());
			args.putInt("index", index);
			try {
				tabFragments[index] = Fragment.instantiate(this, info.getClassName(), args);
				transaction.add(R.id.tab_content, tabFragments[index]);
			} catch (RuntimeException e) {
				Log.w(TAG, "No page for tab " + info.getTitle() + ": " + info.getClassName(), e);
			}
		}
		// commit is asynchronous: the pages change when the main thread next runs pending
		// transactions.
		transaction.commit();
	}

	/**
	 * Shows the bar tab with this id, or the More tab that opens the More entry with this id.
	 */
	@Override
	public void sendDirectFromTabHost(String id) {
		// Bar tabs are checked first, so an id found in both lists opens the bar tab. An id found
		// in neither list does nothing.
		for (int i = 0; i < tabFragments.length; i++) {
			if (id.equals(fragmentNetInfoList.get(i).getCustomizeTabId())) {
				showTab(i);
				return;
			}
		}
		for (AppsFragmentInfo info : fragmentNetMoreList) {
			if (id.equals(info.getCustomizeTabId())) {
				// The More tab is taken to be the last slot in use; with five tabs, for example,
				// that is index 4.
				int moreIndex = tabFragments.length - 1;
				showTab(moreIndex);
				// Runs the commit now, so a More page created just above is attached before it is
				// sent the id.
				getSupportFragmentManager().executePendingTransactions();
				// If the last page is not an AppsMoreFragment, or could not be created, the id
				// goes nowhere.
				if (tabFragments[moreIndex] instanceof AppsMoreFragment) {
					((AppsMoreFragment) tabFragments[moreIndex]).sendDirect(id, true);
				}
				return;
			}
		}
	}
}
