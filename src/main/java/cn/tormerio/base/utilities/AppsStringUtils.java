package cn.tormerio.base.utilities;

import android.content.Context;

public final class AppsStringUtils {

	private AppsStringUtils() {
	}

	public static String getString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * "layout3" becomes "Layout3".
	 */
	public static String upperFirstLetterHomePageLayout(String layout) {
		if (layout == null || layout.length() == 0) {
			return layout;
		}
		return Character.toUpperCase(layout.charAt(0)) + layout.substring(1);
	}

	/**
	 * Drops the hyphens: "Home-Page" becomes "HomePage".
	 */
	public static String filterHorizontalCharacter(String str) {
		return str.replace("-", "");
	}

	/**
	 * Drops the hyphens and lowercases: "Home-Page" becomes "homepage".
	 */
	public static String filterHorizontalCharacterAndLowerCase(String str) {
		return filterHorizontalCharacter(str).toLowerCase();
	}
}
