/*
 * A parcelable holder of eight string fields describing one tab, so tab lists can travel in
 * intents and bundles. writeToParcel and the private Parcel constructor handle the fields in one
 * fixed order. CREATOR is what Android uses to rebuild instances and arrays from a parcel.
 */
package cn.tormerio.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab: from the server's tab list, from the settings' more tabs, or the More tab itself.
 */
public class AppsFragmentInfo implements Parcelable {

	private String sysTabName;
	private String sysTabNameTag;
	private String layout;
	private String customizeTabId;
	private String title;
	private String iconURL;
	private String homePage;
	private String className;

	public AppsFragmentInfo() {
	}

	/**
	 * This must read in exactly the order writeToParcel writes. Swapping two lines would silently
	 * swap those field values after a round trip.
	 */
	private AppsFragmentInfo(Parcel in) {
		sysTabName = in.readString();
		sysTabNameTag = in.readString();
		layout = in.readString();
		customizeTabId = in.readString();
		title = in.readString();
		iconURL = in.readString();
		homePage = in.readString();
		className = in.readString();
	}

	/**
	 * Android looks this field up by the name CREATOR, so it must stay public, static and named
	 * this way for unparceling to work.
	 */
	public static final Parcelable.Creator<AppsFragmentInfo> CREATOR = new Parcelable.Creator<AppsFragmentInfo>() {
		@Override
		public AppsFragmentInfo createFromParcel(Parcel in) {
			return new AppsFragmentInfo(in);
		}

		@Override
		public AppsFragmentInfo[] newArray(int size) {
			return new AppsFragmentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so unset fields come back as null rather than as empty
		// strings.
		dest.writeString(sysTabName);
		dest.writeString(sysTabNameTag);
		dest.writeString(layout);
		dest.writeString(customizeTabId);
		dest.writeString(title);
		dest.writeString(iconURL);
		dest.writeString(homePage);
		dest.writeString(className);
	}

	public String getSysTabName() {
		return sysTabName;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getSysTabNameTag() {
		return sysTabNameTag;
	}

	public void setSysTabNameTag(String sysTabNameTag) {
		this.sysTabNameTag = sysTabNameTag;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getCustomizeTabId() {
		return customizeTabId;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
