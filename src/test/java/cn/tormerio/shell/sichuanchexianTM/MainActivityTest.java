/*
 * Runs MainActivity against the tab list stub server, started once for the class and stopped after
 * it. Each @Before waits until the tab list has arrived. Tests then read the tab bar fields
 * (mTabNemeTextList, mTabBgList, fragmentNetInfoList, fragmentNetMoreList) and tap slots. Pages
 * opened in AppsFragmentContainerActivity are followed through the "tag" extra and
 * AppsFragmentRegistry. Helpers idle the main looper after each tap so fragment transactions
 * commit before the tab_content frame is read. afterDelay advances the looper 200 ms for openings
 * that happen later.
 */
package cn.tormerio.shell.sichuanchexianTM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsFragmentRegistry;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;
import cn.tormerio.shell.home_page.base.lynx2.Home_PageLayoutBaseLynxkFragment2;
import cn.tormerio.shell.more.layout1.MoreLayout1Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@BeforeClass
	public static void startServer() throws Exception {
		TabListStub.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		TabListStub.stop();
	}

	@Before
	public void startApp() throws Exception {
		// setup() sends the tab list request, and await pumps the main looper until the reply has
		// filled fragmentNetInfoList.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabListStub.await(() -> !main.fragmentNetInfoList.isEmpty());
	}

	/**
	 * The stub's tab list must yield five slots: four tabs, with More in the fifth.
	 */
	@Test
	public void startFillsTheTabBarFromTheServer() {
		List<String> bar = new ArrayList<String>();
		for (TextView slot : main.mTabNemeTextList) {
			bar.add(slot.getText().toString());
		}
		// The backend-only tab is dropped, the fifth slot goes to More.
		assertEquals(Arrays.asList("首页", "预约", "关于我们", "会员", "更多"), bar);
		// The displaced tab and the rest are listed under More; the server's More only lends its icon.
		assertEquals(Arrays.asList("报价", "退出登录", "官网", "主页"), titles(main.fragmentNetMoreList));
		// Slot 4 holds the More tab. It carries the server More entry's icon but the
		// MoreLayout1Fragment class name.
		AppsFragmentInfo more = main.fragmentNetInfoList.get(4);
		assertEquals("assets://projectinfo/www/images/icon/more_server.png", more.getIconURL());
		assertEquals("cn.tormerio.shell.more.layout1.MoreLayout1Fragment", more.getClassName());
		assertEquals(Home_PageLayoutBaseLynxkFragment.class.getName(), className(main.fragmentNetInfoList, 0));
		assertEquals("cn.tormerio.shell.tabs.flexiform.layout1.FlexiFormLayout1Fragment", className(main.fragmentNetInfoList, 1));
		assertEquals("cn.tormerio.shell.tabs.lynxabout_merchant.layout2.LynxAbout_MerchantLayout2Fragment",
				className(main.fragmentNetInfoList, 2));
		assertEquals("cn.tormerio.shell.tabs.member.layout1.MemberLayout1Fragment", className(main.fragmentNetInfoList, 3));
		assertEquals("cn.tormerio.shell.tabs.lynxclink_web_info_tab.layout3.LynxcLink_Web_Info_TabLayout3Fragment",
				className(main.fragmentNetMoreList, 2));
	}

	@Test
	public void tappingASlotShowsItsTab() {
		// Slot 0, the Home-Page tab, shows at the start.
		Fragment home = page();
		assertTrue(home instanceof Home_PageLayoutBaseLynxkFragment);
		assertEquals(0, home.getArguments().getInt("index"));
		assertEquals("首页", text(home, R.id.home_page_title));

		// A page class that this source set lacks leaves the frame empty.
		main.mTabBgList.get(1).performClick();
		idle();
		assertTrue(home.isHidden());
		assertSame(home, page());
		assertTrue(main.mTabBgList.get(1).isSelected());

		// Opening More deselects slot 1. Its list has four rows, with the sign-out entry second.
		MoreLayout1Fragment more = openMore();
		assertFalse(more.isHidden());
		assertTrue(main.mTabBgList.get(4).isSelected());
		assertFalse(main.mTabBgList.get(1).isSelected());
		ListView list = (ListView) more.getView().findViewById(R.id.listView_layou1);
		assertEquals(4, list.getAdapter().getCount());
		TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.textView);
		assertEquals("退出登录", row.getText().toString());

		// Returning to slot 0 shows the same home instance again and hides More, so tab pages
		// survive switching.
		main.mTabBgList.get(0).performClick();
		idle();
		assertFalse(home.isHidden());
		assertTrue(more.isHidden());
		assertTrue(main.mTabBgList.get(0).isSelected());
	}

	@Test
	public void tappingAMoreEntryOpensItsPage() {
		MoreLayout1Fragment more = openMore();
		ListView list = (ListView) more.getView().findViewById(R.id.listView_layou1);
		// Item 3 of the More list is "主页". Its intent names the container, and its tag resolves to
		// a Home_PageLayoutBaseLynxkFragment2 whose arguments are filled from the tab info.
		list.performItemClick(null, 3, 3);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(AppsFragmentContainerActivity.class.getName(), opened.getComponent().getClassName());
		String tag = opened.getStringExtra("tag");
		AppsFragment page = AppsFragmentRegistry.getInstance().find(tag);
		assertTrue(page instanceof Home_PageLayoutBaseLynxkFragment2);
		Bundle args = page.getArguments();
		assertEquals(Home_PageLayoutBaseLynxkFragment2.class.getName(), args.getString("fragment"));
		assertEquals("t10", args.getString("customizedTabId"));
		assertEquals("Home-Page", args.getString("sysTabName"));
		assertEquals("layout14", args.getString("homePage"));
		assertEquals("主页", args.getString("title"));
		assertEquals(0, args.getInt("index"));
		// jumptoList stays unset when MainActivity's More list opens a page, unlike the More
		// layouts hosted in a container.
		assertNull(args.getString("jumptoList"));

		// Launching the container with the same intent attaches the registered instance.
		// page.getActivity() is therefore that container, and its title comes from the "title"
		// argument.
		ActivityController<AppsFragmentContainerActivity> container =
				Robolectric.buildActivity(AppsFragmentContainerActivity.class, opened).setup();
		assertSame(container.get(), page.getActivity());
		assertEquals("主页", container.get().getTitle().toString());
		assertEquals("主页", text(page, R.id.home_page_title));
		container.pause().stop().destroy();
		// Destroying the container removes its tag from the registry.
		assertNull(AppsFragmentRegistry.getInstance().find(tag));

		// direct(3) reopens the same page instance under a new tag. Tags are numeric strings one
		// higher per add, so tag "7" would be followed by "8".
		more.direct(3);
		String reopenedTag = shadowOf(main).getNextStartedActivity().getStringExtra("tag");
		assertSame(page, AppsFragmentRegistry.getInstance().find(reopenedTag));
		assertEquals(Integer.parseInt(tag) + 1, Integer.parseInt(reopenedTag));
	}

	@Test
	public void signOutEntryClearsTheSignInAndShowsTheMemberTab() {
		// Item 1 of the More list is the sign-out entry. It must wipe the saved sign-in, select
		// the Member slot 3 and start no activity.
		SharedPreferences saved = signedIn();
		MoreLayout1Fragment more = openMore();
		((ListView) more.getView().findViewById(R.id.listView_layou1)).performItemClick(null, 1, 1);
		idle();
		assertTrue(saved.getAll().isEmpty());
		assertTrue(main.mTabBgList.get(3).isSelected());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void sendDirectJumpsToATabById() {
		// Id "t3" belongs to the tab in slot 2, so sendDirect selects that slot after a single
		// idle.
		main.sendDirect("t3");
		idle();
		assertTrue(main.mTabBgList.get(2).isSelected());

		// An id held by the More list opens through the More page, reusing the page it opened.
		main.sendDirect("t10");
		// Id "t10" is in the More list, so More is selected and the page opens only after the
		// delay.
		AppsFragment first = afterDelay();
		assertTrue(main.mTabBgList.get(4).isSelected());
		assertTrue(first instanceof Home_PageLayoutBaseLynxkFragment2);
		MoreLayout1Fragment more = (MoreLayout1Fragment) page();
		// With true, the same page instance is opened again. With false, a new instance with the
		// same customizedTabId is opened. An unknown id opens nothing, so afterDelay returns null.
		more.sendDirect("t10", true);
		assertSame(first, afterDelay());
		more.sendDirect("t10", false);
		AppsFragment selected = afterDelay();
		assertNotSame(first, selected);
		assertEquals("t10", selected.getArguments().getString("customizedTabId"));
		more.sendDirect("unknown", true);
		assertNull(afterDelay());
	}

	@Test
	public void openUrlViewsTheUrl() {
		// OpenUrl must start an ACTION_VIEW intent whose data is the given URL.
		openMore().OpenUrl("https://www.example.com/news");
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://www.example.com/news", view.getDataString());
	}

	@Test
	public void backAsksBeforeLeaving() {
		// The first back shows a confirm dialog. Its right button only dismisses it, and the
		// activity stays.
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_right_button).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		SharedPreferences saved = signedIn();
		// The second back shows the same dialog object. Its left button wipes the sign-in, stops
		// AppsLocationService and finishes the activity.
		main.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.dialog_left_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(saved.getAll().isEmpty());
		Intent stopped = shadowOf(main.getApplication()).getNextStoppedService();
		assertEquals(AppsLocationService.class.getName(), stopped.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	/**
	 * Stores a password in AppsPasswordInfo's preferences so that a later wipe can be seen as an
	 * empty map.
	 */
	private SharedPreferences signedIn() {
		SharedPreferences saved = main.getSharedPreferences(AppsPasswordInfo.PREFERENCES_NAME, 0);
		saved.edit().putString("password", "secret").commit();
		return saved;
	}

	/**
	 * With the stub's tab list, slot 4 is More, and one idle lets its fragment transaction commit
	 * before the frame is read.
	 */
	private MoreLayout1Fragment openMore() {
		main.mTabBgList.get(4).performClick();
		idle();
		return (MoreLayout1Fragment) page();
	}

	private Fragment page() {
		return main.getSupportFragmentManager().findFragmentById(R.id.tab_content);
	}

	/**
	 * Returns the page behind the next started intent, or null when nothing was started within the
	 * 200 ms.
	 */
	private AppsFragment afterDelay() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		Intent opened = shadowOf(main).getNextStartedActivity();
		return opened == null ? null : AppsFragmentRegistry.getInstance().find(opened.getStringExtra("tag"));
	}

	private static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String className(List<AppsFragmentInfo> tabs, int index) {
		return tabs.get(index).getClassName();
	}

	private static List<String> titles(List<AppsFragmentInfo> tabs) {
		List<String> titles = new ArrayList<String>();
		for (AppsFragmentInfo tab : tabs) {
			titles.add(tab.getTitle());
		}
		return titles;
	}
}
