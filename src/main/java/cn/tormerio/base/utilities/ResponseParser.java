package cn.tormerio.base.utilities;

import android.content.Context;

import cn.tormerio.base.AppsTabFragmentContainerActivity;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.json.JSONArray;
import org.json.JSONException;

public final class ResponseParser {

	private ResponseParser() {
	}

	/**
	 * The JSON array inside a JSONP reply such as apps123callback([...]); null when there is none.
	 */
	public static JSONArray subStringToJSONArray(String response) {
		int start = response.indexOf('[');
		int end = response.lastIndexOf(']');
		if (start < 0 || end < start) {
			return null;
		}
		try {
			return new JSONArray(response.substring(start, end + 1));
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Handles the sign-out entry: the member is signed out and, on the tab host, taken to the
	 * Member tab of the bar when there is one. Returns false for any other entry.
	 */
	public static boolean LogOutJumpToMember(Context context, AppsFragmentInfo info) {
		if (!"LogOut".equals(info.getSysTabName())) {
			return false;
		}
		AppsPasswordInfo.getInstance(context).clear();
		if (context instanceof AppsTabFragmentContainerActivity) {
			AppsTabFragmentContainerActivity tabHost = (AppsTabFragmentContainerActivity) context;
			for (AppsFragmentInfo tab : tabHost.fragmentNetInfoList) {
				if ("Member".equals(tab.getSysTabName())) {
					tabHost.sendDirect(tab.getCustomizeTabId());
					break;
				}
			}
		}
		return true;
	}
}
