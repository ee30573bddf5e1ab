/*
 * Drives AppsFragmentContainerActivity under Robolectric with one Home_PageLayoutBaseLynxkFragment
 * page registered in AppsFragmentRegistry, whose tag the launch intent carries. Each share test
 * calls the container's share method through the share helper. The helper takes the latest dialog
 * and taps one cell of its grid. The tests then check the started intent, the toast, the clipboard
 * and the shareContent that the container keeps between calls. The back test checks that the title
 * comes from the page's arguments and that back finishes the container without leaving a dialog
 * showing.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;
import cn.tormerio.shell.home_page.base.lynx.Home_PageLayoutBaseLynxkFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentContainerActivityTest {

	private static final String LINK = "https://www.example.com/shop";

	private AppsFragmentContainerActivity container;

	@Before
	public void openPage() {
		Context app = RuntimeEnvironment.getApplication();
		Bundle args = new Bundle();
		args.putString("title", "店铺");
		// The page is built from its class name with a title argument. The registry's add returns
		// the tag string that the container reads back from the "tag" extra to find this page.
		AppsFragment page = (AppsFragment) Home_PageLayoutBaseLynxkFragment.instantiate(app, Home_PageLayoutBaseLynxkFragment.class.getName(), args);
		Intent intent = new Intent(app, AppsFragmentContainerActivity.class)
				.putExtra("tag", AppsFragmentRegistry.getInstance().add(page));
		// setup() runs the activity through create, start and resume, so the page's view exists
		// before any test body runs.
		container = Robolectric.buildActivity(AppsFragmentContainerActivity.class, intent).setup().get();
	}

	@Test
	public void shareRunsTheTappedTarget() {
		GridView grid = share("好店", "", 5);
		// Seven share targets are expected in the grid, and the cell at index 5 must render the
		// SMS label with an icon background.
		assertEquals(7, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(5, null, grid);
		assertEquals("短信", ((TextView) cell.findViewById(R.id.dialog_tv_name)).getText().toString());
		assertNotNull(((ImageView) cell.findViewById(R.id.dialog_img)).getBackground());
		// Tapping index 5 is expected to start an ACTION_SENDTO intent to the bare "smsto:" URI
		// with the link inside sms_body, show a success toast and dismiss the dialog.
		Intent sms = shadowOf(container).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains(LINK));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertFalse(container.shareDialog.isShowing());

		// Index 6 puts only the link, not the title or content, on the clipboard.
		share("好店", "", 6);
		ClipboardManager clipboard = (ClipboardManager) container.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		// Index 1 starts a chooser that wraps an ACTION_SEND intent. With an empty subtitle, the
		// expected title is the page title plus a fixed phrase, and the content becomes the title
		// rather than the passed "内容".
		share("好店", "", 1);
		Intent chooser = shadowOf(container).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("好店,这家店铺还不错哦！", container.shareContent.getTitle());
		assertEquals("好店", container.shareContent.getContent());
	}

	/**
	 * With title "好店", subtitle "新品" is joined by a comma and subtitle "￥100" by a newline, and
	 * the passed content is kept. An empty title makes the content the app name from resources.
	 */
	@Test
	public void timelineTextFollowsTheSubtitle() {
		share("好店", "新品", 1);
		assertEquals("好店,新品", container.shareContent.getTitle());
		share("好店", "￥100", 1);
		assertEquals("好店\n￥100", container.shareContent.getTitle());
		assertEquals("内容", container.shareContent.getContent());
		share("", "新品", 1);
		assertEquals(container.getString(R.string.app_name), container.shareContent.getContent());
	}

	@Test
	public void showsThePageAndBackClosesIt() {
		assertEquals("店铺", container.getTitle().toString());
		assertTrue(container.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Home_PageLayoutBaseLynxkFragment);
		// The container is marked as not the task root before back is pressed; back must then
		// finish it. The last check passes if there is no dialog at all or one that is not
		// showing.
		shadowOf(container).setIsTaskRoot(false);
		container.onBackPressed();
		assertTrue(container.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Each call opens a fresh dialog and taps the cell at target, passing a null view and the
	 * target as both position and id. The grid is returned so callers can inspect its adapter.
	 */
	private GridView share(String title, String subtitle, int target) {
		container.share(title, subtitle, "内容", LINK);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		GridView grid = (GridView) dialog.findViewById(R.id.share_gridview);
		grid.performItemClick(null, target, target);
		return grid;
	}
}
