/*
 * Lazily builds one settings object for the whole process from a JSON asset. The constructor reads
 * the asset as UTF-8 and keeps the parsed root. It turns the moreTabs array into AppsFragmentInfo
 * entries plus a parallel list of each entry's icon names. Getters read top-level keys with
 * optString, so a missing key gives an empty string. A read or parse failure escapes getInstance
 * as IllegalStateException; instance stays null, so the next call tries again.
 */
package cn.tormerio.base.vo;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's settings, read once from assets/projectinfo/projectinfo.json.
 */
public final class AppsDataInfo {

	private static final String SETTINGS_ASSET = "projectinfo/projectinfo.json";

	private static AppsDataInfo instance = null;

	private final JSONObject settings;

	/**
	 * Entry i here belongs with icon list i in allMoreIconsList.
	 */
	private final List<AppsFragmentInfo> moreTabList = new ArrayList<AppsFragmentInfo>();

	private final List<List<String>> allMoreIconsList = new ArrayList<List<String>>();

	private AppsDataInfo(Context context) {
		try {
			InputStream in = context.getAssets().open(SETTINGS_ASSET);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			// settings is assigned before the loop because getHomePageLayout, called inside it,
			// reads this field.
			settings = new JSONObject(out.toString("UTF-8"));
			JSONArray moreTabs = settings.optJSONArray("moreTabs");
			// A missing moreTabs key leaves both lists empty.
			for (int i = 0; moreTabs != null && i < moreTabs.length(); i++) {
				// An element that is not an object throws JSONException, which fails the whole
				// load.
				JSONObject tab = moreTabs.getJSONObject(i);
				AppsFragmentInfo info = new AppsFragmentInfo();
				info.setSysTabName(tab.optString("sysTabName"));
				info.setSysTabNameTag(tab.optString("sysTabNameTag"));
				info.setLayout(tab.optString("layout"));
				info.setCustomizeTabId(tab.optString("customizeTabId"));
				info.setTitle(tab.optString("title"));
				info.setIconURL(tab.optString("iconURL"));
				// Every more tab gets the app-wide home page layout, not a value of its own.
				info.setHomePage(getHomePageLayout());
				info.setClassName(tab.optString("className"));
				moreTabList.add(info);
				List<String> icons = new ArrayList<String>();
				JSONArray iconArray = tab.optJSONArray("icons");
				// A tab without icons still adds an empty list, which keeps the two lists the same
				// length.
				for (int j = 0; iconArray != null && j < iconArray.length(); j++) {
					icons.add(iconArray.getString(j));
				}
				allMoreIconsList.add(icons);
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + SETTINGS_ASSET, e);
		} catch (JSONException e) {
			throw new IllegalStateException("Cannot parse " + SETTINGS_ASSET, e);
		}
	}

	/**
	 * synchronized, so two threads cannot both build the instance. The context is only used by the
	 * call that builds it.
	 */
	public static synchronized AppsDataInfo getInstance(Context context) {
		if (instance == null) {
			instance = new AppsDataInfo(context);
		}
		return instance;
	}

	public String getServer() {
		return settings.optString("server");
	}

	public String getSkinPath() {
		return settings.optString("skinPath");
	}

	public String getHomePageLayout() {
		return settings.optString("homePageLayout");
	}

	public String getMoreLayout() {
		return settings.optString("moreLayout");
	}

	public String getMoreTitle() {
		return settings.optString("moreTitle");
	}

	public String getMoreIcon() {
		return settings.optString("moreIcon");
	}

	public boolean hasMore() {
		// For example, "layout1" gives true, while a missing key reads as "" and gives false.
		return !TextUtils.isEmpty(getMoreLayout());
	}

	public List<AppsFragmentInfo> getMoreTabList() {
		// Returns the field itself, so changes made by a caller are seen by every later reader.
		return moreTabList;
	}

	/**
	 * The icon file names of each more tab, in the order of getMoreTabList.
	 */
	public List<List<String>> getAllMoreIconsList() {
		return allMoreIconsList;
	}

	/**
	 * True when the settings list the tag among the tabs that only the backend uses.
	 */
	public boolean tabOnlyForBackend(String sysTabNameTag, String sysTabName, AppsFragmentInfo info) {
		JSONArray backendTabs = settings.optJSONArray("backendOnlyTabs");
		for (int i = 0; backendTabs != null && i < backendTabs.length(); i++) {
			// optString turns each listed value into a string and compares it with sysTabNameTag
			// exactly, case included. A missing backendOnlyTabs key gives false.
			if (backendTabs.optString(i).equals(sysTabNameTag)) {
				return true;
			}
		}
		return false;
	}
}
