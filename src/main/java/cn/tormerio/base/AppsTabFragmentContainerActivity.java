/*
 * Activity base that loads the tab bar setup from the server and turns it into fragment
 * descriptions. onCreate calls initNetWork, which shows a loading dialog and posts the tab-list
 * request. TabListRequestListener then calls initFragmentNet with the parsed array, initTab to put
 * titles and icons on the bar, and initLayout, which is empty here. initFragmentNet splits the
 * server tabs into fragmentNetInfoList for the bar and fragmentNetMoreList for the More screen,
 * using getFragmentInfo to build each AppsFragmentInfo and its fragment class name. Lifecycle
 * callbacks are forwarded to the LocalActivityManager in lam.
 */
package cn.tormerio.base;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tormerio.base.utilities.AppsStringUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.views.LoadingDialog;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsTabFragmentContainerActivity extends AppsFragmentActivity{

	/**
	 * Has to be set before the first lifecycle callback below runs, since each of them calls into
	 * it.
	 */
	protected LocalActivityManager lam;
	
	// 网络请求获取的网络Tab数据
	public List<AppsFragmentInfo> fragmentNetInfoList = new ArrayList<AppsFragmentInfo>();

	// 网络请求获取的 网络 more Tab数据
	public List<AppsFragmentInfo> fragmentNetMoreList = new ArrayList<AppsFragmentInfo>();
	
	protected FrameLayout tabContentLayout;
	
	protected LinearLayout tabLayout; // Tab布局

	protected TabHost mHost;

	protected TabWidget widget;

	/**
	 * Bar slot views, indexed in step with fragmentNetInfoList; when the app has a More tab, the
	 * size of this list sets the number of bar slots, so it must be filled before initFragmentNet
	 * runs.
	 */
	public ArrayList<LinearLayout> mTabBgList; // 更改 Tab背景布局

	public ArrayList<ImageView> mTabNemeImageList;// 更改 Tab ImageView

	public ArrayList<TextView> mTabNemeTextList; //更改 Tab TextView
	
	// asset路径
	private static final String ASSET_ICON_PATH = "assets://projectinfo/www/images/icon";
	
	 /**
	  * Public so that TabListRequestListener can dismiss it when the request ends.
	  */
	 public LoadingDialog loadingDialog;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initNetWork();
	}
	
	/**
	 * 网络Tab的数据获取
	 */
	public void initNetWork(){
		// The request object is created on the first call and reused by later retries.
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("jsoncallback", "apps123callback");
		// The URL is the configured server followed by the fixed tab-list action path.
		String urlString = new StringBuffer().append(
				AppsDataInfo.getInstance(this).getServer()).append(
						"/Apps123/tabs_getCustomizeTabList.action").toString();
		// The first call creates the dialog; every call shows it.
		if(loadingDialog == null){
			loadingDialog = new LoadingDialog(AppsTabFragmentContainerActivity.this, R.style.LoadingDialog,null);
		}
		loadingDialog.show(AppsStringUtils.getString(AppsTabFragmentContainerActivity.this,R.string.str_loading));
		// TabListRequestListener handles the reply. On failure it calls this method again after a
		// delay, with no retry limit.
		request.post(new TabListRequestListener(this), urlString, requestParams);
	}
	
	/**
	 * Appends to both tab lists without clearing them, so a second call would add the tabs again.
	 */
	public void initFragmentNet(JSONArray ja) {
		int tableCount = 0;
		
		AppsDataInfo appsDataInfo = AppsDataInfo.getInstance(this);
		
		// With More, the bar has mTabBgList.size() slots, one of them kept for More; without it,
		// every valid tab may take a bar slot.
		boolean hasMore = appsDataInfo.hasMore();
		
		AppsFragmentInfo fragmentTemp = new AppsFragmentInfo();
		
		//获取more项的标题
		if (hasMore) {
			
			//获取more 标签类名
			fragmentTemp.setSysTabName("More");
			
			//获取homepage布局
			fragmentTemp.setHomePage(appsDataInfo.getHomePageLayout());
			
			fragmentTemp.setTitle(appsDataInfo.getMoreTitle());
			
			fragmentTemp.setCustomizeTabId("");
			
			fragmentTemp.setLayout("");
			
			// The More fragment class is built from the configured more layout:
			// cn.tormerio.shell.more.<moreLayout>.More, then that layout passed through
			// upperFirstLetterHomePageLayout, then Fragment.
			fragmentTemp.setClassName(new StringBuffer().append(
					"cn.tormerio.shell.more.").append(
							appsDataInfo.getMoreLayout()).append(".").append(
									fragmentTemp.getSysTabName()).append(
											AppsStringUtils.upperFirstLetterHomePageLayout(appsDataInfo
													.getMoreLayout())).append("Fragment")
							.toString());
			
			fragmentTemp.setIconURL(ASSET_ICON_PATH
					+ File.separator + appsDataInfo.getMoreIcon());
			
			tableCount = mTabBgList.size();
			
		}else {
			tableCount = ja.length();
		}

		// Index in ja of the last tab taken for the bar.
		int lastBarTab = 0;
		
		//获取显示Tab项
		for (int i = 0, j = 0; i < tableCount && j < ja.length(); j++) {
			// i counts accepted tabs while j walks the array; entries for which getFragmentInfo
			// returns null, such as backend-only tabs, are skipped and use no slot.
			JSONObject jo = ja.optJSONObject(j);
			AppsFragmentInfo appsFragmentInfo = getFragmentInfo(jo);
			if (appsFragmentInfo != null) {
				fragmentNetInfoList.add(appsFragmentInfo);
				lastBarTab = j;
				i++;
			}
		}
		
		// Example: 5 bar slots with More. The first 5 valid tabs are taken, then the 5th is
		// dropped and More takes its place. With fewer valid tabs, the last one is dropped; with none,
		// More is the only tab.
		if(hasMore) {
			if (!fragmentNetInfoList.isEmpty()) {
				fragmentNetInfoList.remove(fragmentNetInfoList.size() - 1);
			}
			fragmentNetInfoList.add(fragmentTemp);
		}
		
		//获取More项
		// They start at the dropped tab when there is a More tab, else after the last bar tab.
		for (int i = hasMore ? lastBarTab : lastBarTab + 1; i < ja.length(); i++) {
			// Without More, the first loop has already scanned to the end of the array, so this
			// loop only reads entries after the last accepted one.
			JSONObject jo = ja.optJSONObject(i);
			AppsFragmentInfo appsFragmentInfo = getFragmentInfo(jo);
			if (appsFragmentInfo != null) {
				// A server entry whose sysTabName is More is not listed; its icon replaces that of
				// the last bar tab, which is the built-in More tab when hasMore is set.
				if ("More".equals(appsFragmentInfo.getSysTabName())) {
					fragmentNetInfoList.get(fragmentNetInfoList.size() - 1).setIconURL(appsFragmentInfo.getIconURL());
				} else {
					fragmentNetMoreList.add(appsFragmentInfo);
				}
			}
		}
	}

	/**
	 * 获取网络Tab数据
	 */
	public AppsFragmentInfo getFragmentInfo(JSONObject tabObj) {

		// Fields are copied only when their key exists; a missing key leaves the AppsFragmentInfo
		// default.
		AppsFragmentInfo afi = new AppsFragmentInfo();

		String homePageLayout = AppsDataInfo.getInstance(this).getHomePageLayout();

		if (tabObj.has("sysTabName")) {
			String sysTabName = tabObj.optString("sysTabName");
			afi.setSysTabName(sysTabName);
		}

		if (tabObj.has("sysTabNameTag")) {
			String sysTabNameTag = tabObj.optString("sysTabNameTag");
			afi.setSysTabNameTag(sysTabNameTag);
		}

		if (tabObj.has("layout")) {
			String layout = tabObj.optString("layout");
			// Only the text after the last dash is kept, so "tabs-layout3" becomes "layout3".
			if (layout.contains("-")) {
				String[] temp = layout.split("-");
				layout = temp[temp.length-1];
			}
			
			afi.setLayout(layout);
		}

		if (tabObj.has("id")) {
			String customizeTabId = tabObj.optString("id");
			afi.setCustomizeTabId(customizeTabId);
		}

		if (tabObj.has("tabTitle")) {
			String title = tabObj.optString("tabTitle");
			afi.setTitle(title);
		}

		if (tabObj.has("iconURL")) {
			String icon = tabObj.optString("iconURL");
			afi.setIconURL(icon);
		}

		afi.setHomePage(homePageLayout);

		// For home page layout16 or layout17, second-level photo info tabs are switched to layout8
		// before the class name is built, so the name uses layout8.
		if (homePageLayout.equals("layout16") || homePageLayout.equals("layout17")) {// 层布局的显示
			if (afi.getSysTabNameTag().equals("LynxPhoto_H_Info_Tab_Level2")) {
				afi.setLayout("layout8");
			}
		}

		// Only non-home tabs are checked for backend-only use, so a Home-Page tab is always
		// returned.
		boolean backendOnly = false;
		if ("Home-Page".equals(afi.getSysTabName())) {
			// The home page class comes from the fixed layout table in getHomePageFragmentClass,
			// not from the naming pattern.
			afi.setClassName(getHomePageFragmentClass(afi.getLayout()));// 如果是homepage的话设置型类名

		} else {

			StringBuffer stringBuffer = new StringBuffer();

			// 关于商家、网页链接、照片上传按sysTabNameTag生成类名
			if (!TextUtils.isEmpty(afi.getSysTabNameTag())
					&& (afi.getSysTabNameTag().equals("LynxAbout_Merchant")
					|| afi.getSysTabNameTag().equals("LynxcLink_Web_Info_Tab")
					|| afi.getSysTabNameTag().equals("LynxPhoto_Info_Post_Tab"))) {
				// Class name pattern: cn.tormerio.shell.tabs.<tag, filtered and lowercased>.<layout
				// lowercased>.<filtered tag><layout with capitalised first letter>Fragment. These
				// three tags name the class by tag, the others by sysTabName.
				afi.setClassName(stringBuffer.append("cn.tormerio.shell")
						.append(".tabs.")
						.append(AppsStringUtils.filterHorizontalCharacterAndLowerCase(afi.getSysTabNameTag()))
						.append(".")
						.append(afi.getLayout().toLowerCase()).append(".")
						.append(AppsStringUtils.filterHorizontalCharacter(afi.getSysTabNameTag()))
						.append(AppsStringUtils.upperFirstLetterHomePageLayout(afi.getLayout()))
						.append("Fragment")
						.toString());
			} else {
				afi.setClassName(stringBuffer.append("cn.tormerio.shell")
						.append(".tabs.")
						.append(AppsStringUtils.filterHorizontalCharacterAndLowerCase(afi.getSysTabName()))
						.append(".")
						.append(afi.getLayout().toLowerCase()).append(".")
						.append(AppsStringUtils.filterHorizontalCharacter(afi.getSysTabName()))
						.append(AppsStringUtils.upperFirstLetterHomePageLayout(afi.getLayout()))
						.append("Fragment")
						.toString());
			}
			String sysTabName = null;
			try {
				// getString throws when the key is missing; sysTabName then stays null for the
				// backend check.
				sysTabName = tabObj.getString("sysTabName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// 仅供后台使用的Tab不显示
			if(tabObj.has("sysTabNameTag")){
				String str = tabObj.optString("sysTabNameTag");
				// When this is true the method returns null, so both loops in initFragmentNet skip
				// the tab.
				backendOnly = AppsDataInfo.getInstance(this).tabOnlyForBackend(str,sysTabName, afi);
			}
		}
		if(!backendOnly) return afi;
		return null;
	}
	
	
	/**
	 * Maps layout14 through layout17 to fixed home page fragment classes; any other layout gives
	 * null, which then becomes the tab's class name.
	 */
	private String getHomePageFragmentClass(String layout) {

		String className;

		if (layout.equals("layout14")) {
			className = "cn.tormerio.shell.home_page."+"base"+".lynx.Home_PageLayoutBaseLynxkFragment";
		} else if (layout.equals("layout15")){
			className = "cn.tormerio.shell.home_page."+"base"+".lynx2.Home_PageLayoutBaseLynxkFragment2";
		} else if (layout.equals("layout16")){
			className = "cn.tormerio.shell.home_page."+"base"+".lynx3.Home_PageLayoutBaseLynxkFragment3";
		} else if (layout.equals("layout17")){
			className = "cn.tormerio.shell.home_page."+"base"+".lynx4.Home_PageLayoutBaseLynxkFragment4";
		} else {
			className = null;
		}
		return className;
	}
	
	/**
	 * 初始化布局
	 */
	protected void initLayout() {

	}
	
	/**
	 * 设置Tab数据
	 */
	public void initTab() {
		// Slots beyond fragmentNetInfoList are left as they are.
		if (fragmentNetInfoList != null) {
			// Slot i shows entry i of fragmentNetInfoList, so with More the last filled slot shows
			// the More tab.
			for (int i = 0; i < mTabBgList.size() && i < fragmentNetInfoList.size(); i++) {
				AppsFragmentInfo appsFragmentInfo = fragmentNetInfoList.get(i);
				//Title赋值
				String tabName = appsFragmentInfo.getTitle();
				mTabNemeTextList.get(i).setText(tabName);
				//Icon赋值
				String tabIcon = appsFragmentInfo.getIconURL();
				// An empty icon URL leaves the slot's current picture in place.
				if (!TextUtils.isEmpty(tabIcon)) {
					// The old background is cleared first, so the default picture does not stay
					// behind the icon while ImageLoader loads it.
					mTabNemeImageList.get(i).setBackgroundDrawable(null);
					ImageLoader.getInstance().displayImage(tabIcon, mTabNemeImageList.get(i));
				}
			}
		}
	}
	

	/**
	 * Child activities held in lam are resumed before this activity is.
	 */
	@Override
	public void onResume() {
		lam.dispatchResume();
		super.onResume();
	}

	@Override
	public void onStop() {
		lam.dispatchStop();
		super.onStop();
	}

	/**
	 * isFinishing() is passed on so the LocalActivityManager knows whether this container is
	 * finishing when it destroys its child activities.
	 */
	@Override
	public void onDestroy() {
		lam.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	@Override
	public void onPause() {
		lam.dispatchPause(isFinishing());
		super.onPause();
	}
	
	
	/**
	 * Does nothing until homePage is set; sendDirectFromTabHost is empty in this class and only
	 * acts where a subclass overrides it.
	 */
	public void sendDirect(String tabId) {
		if (homePage != null) {
			sendDirectFromTabHost(tabId);
		}
	}
	
	public void sendDirectFromTabHost(String tabId){
		
	}

}
