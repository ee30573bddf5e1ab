/*
 * Shows the "more" tabs in a list, and tapping a row opens that tab's fragment through pushMore.
 * onCreate loads the base list from AppsDataInfo and reads the optional "fragmentList" extra from
 * the hosting activity's intent. The first onCreateView then builds the adapter from both, so
 * onCreate must have run first. select and direct pick an entry the same way: the net list when it
 * is non-empty, otherwise dataSource. Both build the same Bundle and record the pushed fragment in
 * fragmentMap under the row index. direct reactivates a recorded fragment, while select always
 * pushes a new one. sendDirect turns a custom tab id into an index and posts a delayed runnable
 * carrying it.
 */
package cn.tormerio.shell.more.layout1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.ResponseParser;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * More Base 样式类
 * 
 */
@SuppressLint("ValidFragment")
public class MoreLayout1Fragment extends AppsMoreFragment implements
		AdapterView.OnItemClickListener {
	/**
	 * Inflated once and kept, so later onCreateView calls return the same list and adapter instead
	 * of rebuilding them.
	 */
	private View view;
	// 上下文
	private FragmentActivity mContext;
	// Listview控件
	private ListView listView;
	// 适配器
	private MoreLayout1Adapter listViewAdapter;
	// 数据集合
	private List<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
	//Fragment 临时缓存
	private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();
	
	/**
	 * Filled from the intent in onCreate. When non-empty, it replaces dataSource in the adapter,
	 * direct, select and sendDirect.
	 */
	public List<AppsFragmentInfo> fragmentNetMoreList;

	public MoreLayout1Fragment() {
	}

	/**
	 * Also sets the inherited navigationFragment to this instance.
	 */
	@SuppressLint("ValidFragment")
	public MoreLayout1Fragment(AppsFragmentActivity context, int index) {
		super(context, index);
		navigationFragment = this;
	}

	/**
	 * Hands the parsed URL to whichever activity handles ACTION_VIEW for it.
	 */
	public void OpenUrl(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		startActivity(intent);
	}

	/**
	 * index must be a valid position in whichever list is chosen here. This is the same choice the
	 * adapter makes, so row positions line up.
	 */
	public void direct(int index) {
		AppsFragmentInfo appsFragmentInfo;
		if(fragmentNetMoreList!=null&&fragmentNetMoreList.size()!=0){
			appsFragmentInfo=fragmentNetMoreList.get(index);
		}else{
			appsFragmentInfo = dataSource.get(index);
		}
		String className=appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId",appsFragmentInfo.getCustomizeTabId() );
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title",appsFragmentInfo.getTitle());
		// "index" is always 0 in the bundle, not the row position.
		bundle.putInt("index", 0);
		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
			// Flexi-Form 模块的跳转处理
			bundle.putString("jumptoList", "jumptoList");
		}
		// The key is the index as text, so row 2 becomes "2". A fragment already recorded for that
		// row is reactivated instead of being pushed again.
		AppsFragment fragment = fragmentMap.get(""+index);
		if(fragment != null) {
			fragment.selfShouldBeActive();
		} else {
			fragment = super.pushMore(className, true, bundle);
			fragmentMap.put(""+index, fragment);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Only the first call inflates and wires the view. Later calls detach the kept view from
		// its old parent, because a view that still has a parent cannot be added to another
		// container.
		if (view == null) {

			view = inflater.inflate(R.layout.fragment_more_layout1, container,
					false);
			// 初始化控件
			initView();
			// 监听事件
			initListener();
		} else {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}

		return view;
	}

	@Override
	public void select(int index) {
		AppsFragmentInfo appsFragmentInfo;
		if(fragmentNetMoreList!=null&&fragmentNetMoreList.size()!=0){
			appsFragmentInfo=fragmentNetMoreList.get(index);
		}else{
			appsFragmentInfo = dataSource.get(index);
		}
		String className=appsFragmentInfo.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", appsFragmentInfo.getClassName());
		bundle.putString("customizedTabId",appsFragmentInfo.getCustomizeTabId() );
		bundle.putString("sysTabName", appsFragmentInfo.getSysTabName());
		bundle.putString("homePage", appsFragmentInfo.getHomePage());
		bundle.putString("title",appsFragmentInfo.getTitle());
		bundle.putInt("index", 0);

		if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
			// Flexi-Form 模块的跳转处理
			bundle.putString("jumptoList", "jumptoList");
		}
			// When LogOutJumpToMember returns true, nothing is pushed and fragmentMap is left
			// unchanged.
			if (appsFragmentInfo != null
					&& ResponseParser.LogOutJumpToMember(
							mContext, appsFragmentInfo)) {
				return;
			}
		

		// Always pushes a new fragment and overwrites any entry for this index, which a later
		// direct call will then reactivate.
		AppsFragment fragment = super.pushMore(className, true, bundle);
		fragmentMap.put(""+index, fragment);
	}

	/**
	 * 加载数据
	 * */
	public void initData() {
		// Clearing first means repeated calls replace the entries instead of appending duplicates.
		dataSource.clear();
		List<AppsFragmentInfo> list=AppsDataInfo.getInstance(mContext).getMoreTabList();
		dataSource.addAll(list);
	}

	/**
	 * 初始化界面
	 * */
	public void initView() {
		// 获取控件
		listView = (ListView) view
				.findViewById(R.id.listView_layou1);

		// 创建适配器
		listViewAdapter = new MoreLayout1Adapter(mContext, 0, 0,
				dataSource, listView);
		// The net list reaches the adapter only if it is non-empty at this point, which matches
		// the adapter's own isExsistNet test.
		if(fragmentNetMoreList!=null&&fragmentNetMoreList.size()>0){
			listViewAdapter.setFragmentNetMoreList(fragmentNetMoreList);
		}
		// 加载适配器
		listView.setAdapter(listViewAdapter);
		
	}

	/**
	 * 监听
	 * */
	public void initListener() {
		// Row taps arrive in onItemClick, which passes the position to select.
		listView.setOnItemClickListener(this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hosting activity. It must be assigned before initData, which reads AppsDataInfo
		// through it.
		mContext = getActivity();
		initData();
		// Null when the intent has no "fragmentList" extra. In that case dataSource is used
		// everywhere.
		fragmentNetMoreList = mContext.getIntent().getParcelableArrayListExtra("fragmentList");
		
	}
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		select(position);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	@Override
	public void sendDirect(String customTabId, boolean reuse) {
		
		// Only the first entry whose customize tab id matches is used, and the search runs over
		// the list that direct and select read. No match posts nothing. The 200 ms delay runs on
		// the calling thread's Looper.
		List<AppsFragmentInfo> dataSource = fragmentNetMoreList != null && fragmentNetMoreList.size() != 0 ? fragmentNetMoreList : this.dataSource;
		// reuse chooses DirectRunnable, otherwise SelectRunnable. Each one receives this fragment
		// and the matching index.
		if (reuse) {
			for (int i = 0; i <dataSource.size(); i++) {
				if (dataSource.get(i).getCustomizeTabId().equals(customTabId)) {
					new Handler().postDelayed(new DirectRunnable(this,i), 200);
					break;
				}

			}
		} else {
			for (int i = 0; i <dataSource.size(); i++) {
				if (dataSource.get(i).getCustomizeTabId().equals(customTabId)) {
					new Handler().postDelayed(new SelectRunnable(this,i), 200);
					break;
				}

			}
		}
		
	}

}
