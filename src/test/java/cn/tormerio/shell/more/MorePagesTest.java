/*
 * Opens each More layout fragment inside AppsFragmentContainerActivity, passing the entries as the
 * "fragmentList" extra next to the registry tag. It checks what each layout lists and what a tap
 * opens. open keeps the current page and its container in fields, which each call replaces, so
 * later steps can read the host's started intents and call sendDirect on the page. A page that was
 * opened is looked up again in AppsFragmentRegistry by the "tag" extra. The image loader is
 * initialised before any page loads entry icons.
 */
package cn.tormerio.shell.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsFragmentRegistry;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;
import cn.tormerio.shell.home_page.base.lynx3.Home_PageLayoutBaseLynxkFragment3;
import cn.tormerio.shell.more.layout1.MoreLayout1Fragment;
import cn.tormerio.shell.more.layout2.MoreLayout2Fragment;
import cn.tormerio.shell.more.layout3.MoreLayout3Fragment;
import cn.tormerio.shell.more.layout4.MoreLayout4Fragment;
import cn.tormerio.shell.sichuanchexianTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The More pages, each pushed into a container whose intent carries the More entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePagesTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private AppsFragmentContainerActivity host;

	private AppsFragment page;

	@Before
	public void startImageLoader() {
		// As MainActivity does at the start.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
		}
	}

	@Test
	public void eachLayoutListsTheMoreEntries() {
		ArrayList<AppsFragmentInfo> entries = new ArrayList<AppsFragmentInfo>();
		entries.add(entry("服务器一"));
		entries.add(entry("服务器二"));

		AdapterView<?> layout2 = (AdapterView<?>) open(MoreLayout2Fragment.class, entries).findViewById(R.id.listView_two);
		// Layout 2 rows come straight from the intent entries, so row 1 carries the second entry's
		// title.
		assertEquals("服务器二", title(layout2, 1, R.id.tv_layout2));
		// A tap on a row opens that entry.
		layout2.getAdapter().getView(1, null, layout2).performClick();
		Intent opened = shadowOf(host).getNextStartedActivity();
		Bundle args = AppsFragmentRegistry.getInstance().find(opened.getStringExtra("tag")).getArguments();
		assertEquals("服务器二", args.getString("title"));
		assertEquals("jumptoList", args.getString("jumptoList"));

		View layout3 = open(MoreLayout3Fragment.class, entries);
		AdapterView<?> grid3 = (AdapterView<?>) layout3.findViewById(R.id.gridview_layout3_show);
		// Layout 3 shows exactly the two intent entries, each cell with a bitmap background loaded
		// from the entry's icon URL.
		assertEquals(2, grid3.getAdapter().getCount());
		View cell3 = grid3.getAdapter().getView(1, null, grid3);
		assertEquals("服务器二", ((TextView) cell3.findViewById(R.id.tv_more_layout3)).getText().toString());
		assertBitmap(cell3.findViewById(R.id.lin_more_img_layout3));

		// Layout 4 lists the settings' more tabs whatever the intent holds.
		View layout4 = open(MoreLayout4Fragment.class, entries);
		AdapterView<?> grid4 = (AdapterView<?>) layout4.findViewById(R.id.gridview_layout4_show);
		// Four cells are expected here, from the settings rather than the two entries, and the
		// grid's container background must also hold a bitmap.
		assertEquals(4, grid4.getAdapter().getCount());
		assertEquals("官方网站", title(grid4, 2, R.id.tv_more_layout4));
		assertBitmap(grid4.getAdapter().getView(0, null, grid4).findViewById(R.id.lv_more_layout4));
		assertBitmap(layout4.findViewById(R.id.lin_gridview));

		// With no entries in the intent, the settings' more tabs are listed.
		AdapterView<?> layout1 = (AdapterView<?>) open(MoreLayout1Fragment.class, new ArrayList<AppsFragmentInfo>())
				.findViewById(R.id.listView_layou1);
		// With an empty list, layout 1 falls back to the four settings entries, and item 3 opens a
		// Home_PageLayoutBaseLynxkFragment3 page.
		assertEquals(4, layout1.getAdapter().getCount());
		assertEquals("在线预约", title(layout1, 0, R.id.textView));
		layout1.performItemClick(null, 3, 3);
		opened = shadowOf(host).getNextStartedActivity();
		assertTrue(AppsFragmentRegistry.getInstance().find(opened.getStringExtra("tag")) instanceof Home_PageLayoutBaseLynxkFragment3);
	}

	@Test
	public void sendDirectFindsTheIdAmongTheIntentEntries() {
		ArrayList<AppsFragmentInfo> entries = new ArrayList<AppsFragmentInfo>();
		entries.add(entry("服务器一"));
		entries.add(entry("服务器二"));
		// Layouts 2 and 3 must each resolve the id "服务器二" among the intent entries. entry() sets
		// each customised tab id equal to the title, so the id is that title.
		for (Class<? extends AppsFragment> pageClass : Arrays.asList(MoreLayout2Fragment.class, MoreLayout3Fragment.class)) {
			open(pageClass, entries);
			((AppsMoreFragment) page).sendDirect("服务器二", false);
			// The main looper is advanced 200 ms so that an opening posted with a delay has run
			// before the started intent is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Intent opened = shadowOf(host).getNextStartedActivity();
			assertEquals("服务器二", AppsFragmentRegistry.getInstance().find(opened.getStringExtra("tag")).getArguments().getString("title"));
		}
	}

	private View open(Class<? extends AppsFragment> pageClass, ArrayList<AppsFragmentInfo> entries) {
		// A fresh page with empty arguments is built and registered for every layout. Its tag and
		// the entries go on the intent.
		page = (AppsFragment) Fragment.instantiate(app, pageClass.getName(), new Bundle());
		Intent intent = new Intent(app, AppsFragmentContainerActivity.class)
				.putExtra("tag", AppsFragmentRegistry.getInstance().add(page))
				.putParcelableArrayListExtra("fragmentList", entries);
		// setup() creates and resumes the host, which attaches the page, so page.getView() is
		// ready when returned.
		host = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
		return page.getView();
	}

	/**
	 * Every entry is a Flexi-Form tab whose customised tab id equals its title and whose class is
	 * the lynx home page, with an icon from the app's assets.
	 */
	private static AppsFragmentInfo entry(String title) {
		AppsFragmentInfo info = new AppsFragmentInfo();
		info.setTitle(title);
		info.setSysTabName("Flexi-Form");
		info.setCustomizeTabId(title);
		info.setClassName(Home_PageLayoutBaseLynxkFragment.class.getName());
		info.setIconURL("assets://projectinfo/www/images/icon/form.png");
		return info;
	}

	private static String title(AdapterView<?> list, int position, int titleId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(titleId)).getText().toString();
	}

	/**
	 * A background that is not a BitmapDrawable fails with a ClassCastException rather than an
	 * assertion message.
	 */
	private static void assertBitmap(View view) {
		assertNotNull(((BitmapDrawable) view.getBackground()).getBitmap());
	}
}
