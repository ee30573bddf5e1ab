package cn.tormerio.shell.sichuanchexianTM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabListFailureTest {

	@After
	public void stopServer() throws Exception {
		TabListStub.stop();
	}

	@Test
	public void failedRequestIsSentAgainUntilTheServerAnswers() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No server: the failure dismisses the loading dialog and asking again shows it.
		TabListStub.await(() -> main.loginDialog.isShowing());
		assertEquals(0, main.fragmentNetInfoList.size());
		TabListStub.start();
		TabListStub.await(() -> main.fragmentNetInfoList.size() == 5);
		assertFalse(main.loginDialog.isShowing());
	}
}
