package cn.tormerio.shell.sichuanchexianTM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tab list request when the server fails, or answers with fewer tabs than the bar has slots.
 */
@RunWith(RobolectricTestRunner.class)
public class TabListRequestTest {

	@After
	public void stopServer() throws Exception {
		TabListStub.stop();
	}

	@Test
	public void failedRequestIsSentAgainAfterADelayUntilTheServerAnswers() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No server: the failure dismisses the loading dialog, and no request follows at once.
		TabListStub.await(() -> !main.loadingDialog.isShowing());
		assertEquals(0, main.fragmentNetInfoList.size());
		TabListStub.start();
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		TabListStub.await(() -> main.fragmentNetInfoList.size() == 5);
		assertFalse(main.loadingDialog.isShowing());
	}

	@Test
	public void aShortTabListFillsOnlyItsSlots() throws Exception {
		File tabs = new File("target/short-tabs.json");
		write(tabs, "[{\"id\": \"s1\", \"sysTabName\": \"Home-Page\", \"layout\": \"layout14\", \"tabTitle\": \"首页\"},"
				+ " {\"id\": \"s2\", \"sysTabName\": \"LogOut\", \"layout\": \"layout1\", \"tabTitle\": \"退出登录\"},"
				+ " {\"id\": \"s3\", \"sysTabName\": \"Coupons\", \"sysTabNameTag\": \"LynxCoupons_Backend_Tab\", \"layout\": \"layout1\", \"tabTitle\": \"后台优惠\"}]");
		TabListStub.start(tabs.getPath());
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabListStub.await(() -> !main.fragmentNetInfoList.isEmpty());
		// More takes the last valid tab's slot and lists that tab; the other slots stay empty.
		assertEquals(Arrays.asList("首页", "更多", "", "", ""), texts(main));
		assertEquals(1, main.fragmentNetMoreList.size());
		assertEquals("退出登录", main.fragmentNetMoreList.get(0).getTitle());
		main.mTabBgList.get(4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.mTabBgList.get(0).isSelected());

		// With no tab at all, More is the only one.
		write(tabs, "[]");
		final MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
		TabListStub.await(() -> !empty.fragmentNetInfoList.isEmpty());
		assertEquals(Arrays.asList("更多", "", "", "", ""), texts(empty));
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static List<String> texts(MainActivity main) {
		List<String> texts = new ArrayList<String>();
		for (TextView slot : main.mTabNemeTextList) {
			texts.add(slot.getText().toString());
		}
		return texts;
	}
}
