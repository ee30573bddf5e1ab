package cn.tormerio.base.vo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The member's saved sign-in, kept in SharedPreferences.
 */
public final class AppsPasswordInfo {

	public static final String PREFERENCES_NAME = "apps_password_info";

	private final SharedPreferences preferences;

	private AppsPasswordInfo(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static AppsPasswordInfo getInstance(Context context) {
		return new AppsPasswordInfo(context);
	}

	/**
	 * Signs the member out: the saved sign-in is removed.
	 */
	public void clear() {
		preferences.edit().clear().commit();
	}
}
