/*
 * Starts a separate JVM that runs the stub server with a tabs file on a fixed local port, and
 * stops it. Tests call start before launching MainActivity and stop afterwards. start does nothing
 * when something already accepts connections on the port, so a server left running by an earlier
 * test is reused with its own tabs file. await pumps the main looper between polls so callbacks
 * from the app's request can run.
 */
package cn.tormerio.shell.sichuanchexianTM;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Runs stubs/TabListServer.java with stubs/tabs.json, or another tabs file, on the port that the
 * shipped settings name.
 */
public final class TabListStub {

	private static final int PORT = 8123;

	private static Process server;

	private TabListStub() {
	}

	public static void start() throws Exception {
		start("stubs/tabs.json");
	}

	public static void start(String tabsFile) throws Exception {
		if (answers()) {
			return;
		}
		// Uses the running JVM's java launcher, which can run a single .java source file directly.
		// Server output goes to a log under target.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/TabListServer.java", String.valueOf(PORT), tabsFile)
				.redirectErrorStream(true).redirectOutput(new File("target/tab-list-server.log")).start();
		// Polls the port every 100 ms for up to 300 tries, about 30 seconds, and returns silently
		// even if the server never answers.
		for (int i = 0; i < 300 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	public static void stop() throws InterruptedException {
		if (server != null) {
			// waitFor after destroy ensures the process has exited before the next start probes
			// the port.
			server.destroy();
			server.waitFor();
			server = null;
		}
	}

	private static boolean answers() {
		// A successful TCP connect counts as the server being up; try-with-resources closes the
		// socket at once.
		try (Socket socket = new Socket("127.0.0.1", PORT)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			// Idling before each check runs main-thread work posted by the reply. 500 tries with
			// 20 ms sleeps set the time limit.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}
}
