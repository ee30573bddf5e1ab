/*
 * Exercises two static ResponseParser helpers. subStringToJSONArray must pull the JSON array out
 * of a callback-wrapped reply, and return null when the payload is an object or is malformed.
 * LogOutJumpToMember must act only for an entry whose sysTabName is "LogOut"; it then returns true
 * and wipes the saved sign-in preferences.
 */
package cn.tormerio.base.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	@Test
	public void jsonpReplyGivesItsArrayOrNull() {
		assertEquals("2", ResponseParser.subStringToJSONArray("apps123callback([{\"id\":\"1\"},{\"id\":\"2\"}])")
				.optJSONObject(1).optString("id"));
		assertNull(ResponseParser.subStringToJSONArray("apps123callback({\"id\":\"1\"})"));
		assertNull(ResponseParser.subStringToJSONArray("apps123callback([{\"id\":)"));
	}

	@Test
	public void onlyTheSignOutEntrySignsOut() {
		Context app = RuntimeEnvironment.getApplication();
		// The preferences named by AppsPasswordInfo.PREFERENCES_NAME hold the sign-in, so a stored
		// password shows whether they were wiped.
		SharedPreferences saved = app.getSharedPreferences(AppsPasswordInfo.PREFERENCES_NAME, 0);
		saved.edit().putString("password", "secret").commit();
		AppsFragmentInfo entry = new AppsFragmentInfo();
		entry.setSysTabName("Member");
		// A "Member" entry returns false and leaves the stored password untouched.
		assertFalse(ResponseParser.LogOutJumpToMember(app, entry));
		assertEquals("secret", saved.getString("password", null));
		// Outside the tab host there is no bar to jump in; the member is still signed out.
		entry.setSysTabName("LogOut");
		assertTrue(ResponseParser.LogOutJumpToMember(app, entry));
		assertTrue(saved.getAll().isEmpty());
	}
}
