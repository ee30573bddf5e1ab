/*
 * Shows the "more" grid and opens the screen behind an entry. onCreate fills dataSource from
 * AppsDataInfo's more-tab list and reads an optional "fragmentList" extra from the host activity's
 * intent. When that extra is non-empty, it replaces dataSource for display, for clicks and for
 * lookups. Opening an entry packs its fields into a Bundle and passes the class name to the
 * inherited pushMore. fragmentMap records the pushed fragment under the position as a string;
 * direct reuses a recorded fragment, while select always pushes a new one.
 */
package cn.tormerio.shell.more.layout3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppsStringUtils;
import cn.tormerio.base.utilities.ResponseParser;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreLayout3Fragment extends AppsMoreFragment implements OnItemClickListener{
	
	private FragmentActivity mContext;
	
	private View view;
	private GridView mGridView;
	private MoreLayout3Adapter more_viewadapter;
	private List<AppsFragmentInfo> dataSource;
	/**
	 * Null or empty means dataSource is used; otherwise direct, select and sendDirect index this
	 * list by position.
	 */
	public List<AppsFragmentInfo> fragmentNetMoreList;
	private Map<String, AppsFragment> fragmentMap;
	
	
	  /**
	   * Starts an ACTION_VIEW activity for the parsed URI; startActivity throws
	   * ActivityNotFoundException when no app can handle it.
	   */
	  public void OpenUrl(String url){
		   Intent intent=new Intent();
		   intent.setAction("android.intent.action.VIEW");
		   Uri uri=Uri.parse(url);
		   intent.setData(uri);
		   startActivity(intent);
	   } 
	
	public MoreLayout3Fragment() {
		dataSource	= new ArrayList<AppsFragmentInfo>();
		fragmentMap = new HashMap<String, AppsFragment>();
	}
	
	/**
	 * Opens the entry at pos. When a fragment is cached under that position, it only calls
	 * selfShouldBeActive on it; otherwise it pushes a new fragment and caches it. Unlike select,
	 * it never checks LogOutJumpToMember.
	 */
	public void direct(int pos){
		
		AppsFragmentInfo item;
		if(null != fragmentNetMoreList && fragmentNetMoreList.size() != 0)
			item  = fragmentNetMoreList.get(pos);
		else
			item = dataSource.get(pos);
		
		String className = item.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", item.getClassName());
		bundle.putString("customizedTabId", item.getCustomizeTabId());
		bundle.putString("sysTabName", item.getSysTabName());
		bundle.putString("homePage", item.getHomePage());
		bundle.putString("title", item.getTitle());
		bundle.putInt("index", 0);
		// Entries whose sysTabName is "Flexi-Form" get an extra "jumptoList" value; getSysTabName
		// must not return null here.
		if(item.getSysTabName().equals("Flexi-Form")){
			bundle.putString("jumptoList","jumptoList");
		}
		AppsFragment insFragment = fragmentMap.get(""+pos);
		if(insFragment != null){
			insFragment.selfShouldBeActive();
		}else{
			AppsFragment newFragment = super.pushMore(className, true, bundle);
			fragmentMap.put(""+pos, newFragment);
		}
	}
	
	/**
	 * Clears and refills the list that already exists rather than assigning a new one, so the
	 * field keeps pointing at the same list object.
	 */
	public void initData() {
		dataSource.clear();
		List<AppsFragmentInfo>item = AppsDataInfo.getInstance(mContext).getMoreTabList();
		dataSource.addAll(item);
	}
	
	public void initView(View view) {
		mGridView = (GridView) view.findViewById(R.id.gridview_layout3_show);
		more_viewadapter = new MoreLayout3Adapter(mContext, 0, 0, dataSource, mGridView);
		mGridView.setOnItemClickListener(this);
		if(fragmentNetMoreList != null && fragmentNetMoreList.size() > 0)
			more_viewadapter.setFragmentNetMoreList(fragmentNetMoreList);
		mGridView.setAdapter(more_viewadapter);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// 初始化数据源
		initData();
		// Read after initData, so dataSource is filled even when this extra takes over; a missing
		// extra leaves the field null, which keeps local mode.
		fragmentNetMoreList = mContext.getIntent().getParcelableArrayListExtra("fragmentList");	
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept in a field, so a later call returns it without building the
		// grid or the adapter again.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_more_layout3, container,
					false);
			initView(view);
		}
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		select(position);
	}

	@Override
	public void onResume() {
		super.onResume();
		super.setTitle(AppsStringUtils.getString(mContext, R.string.tab_more_title)); 
	}

	@Override
	public void select(int position) {
		
		AppsFragmentInfo item;
		if(null != fragmentNetMoreList && fragmentNetMoreList.size() != 0)
			item  = fragmentNetMoreList.get(position);
		else
			item = dataSource.get(position);
		
		String className = item.getClassName();
		Bundle bundle = new Bundle();
		bundle.putString("fragment", item.getClassName());
		bundle.putString("customizedTabId", item.getCustomizeTabId());
		bundle.putString("sysTabName", item.getSysTabName());
		bundle.putString("homePage", item.getHomePage());
		bundle.putString("title", item.getTitle());
		bundle.putInt("index", 0);
		if(item.getSysTabName().equals("Flexi-Form")){
			bundle.putString("jumptoList","jumptoList");
		}
		// When LogOutJumpToMember returns true, nothing is pushed and the Bundle is dropped.
		// Otherwise a new fragment is pushed and replaces any cached one for this position, so a
		// later direct call reuses it.
		if(null != item && ResponseParser.LogOutJumpToMember(mContext, item)){
			return;
		}
		else{
			AppsFragment newFragment = super.pushMore(className, true, bundle);
			fragmentMap.put(""+position, newFragment);
		}
		
	}
	
	/**
	 * Finds the first dataSource entry whose customized tab id matches and opens it 200 ms later.
	 * When reuse is true it uses direct, which reuses a cached fragment; otherwise it uses select.
	 * No match does nothing. Like direct and select, the search runs over fragmentNetMoreList when
	 * it is non-empty.
	 */
	@Override
	public void sendDirect(String customizedTabID, boolean reuse) {
		List<AppsFragmentInfo> dataSource = null != fragmentNetMoreList && fragmentNetMoreList.size() != 0 ? fragmentNetMoreList : this.dataSource;
		if(reuse){
			for(int i=0; i < dataSource.size(); i++){
				AppsFragmentInfo item = dataSource.get(i);
	
				if(item.getCustomizeTabId().equals(customizedTabID)){
					int pos = i;
	               // new Handler() binds to the calling thread's Looper, so this method needs a
	               // thread that has one, and the delayed direct call runs on that same thread.
	               Handler handler = new Handler();
	               handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
					               
					    direct(pos);
					}
	               }, 200);
		               
					break;
				}
			}
		}else{
			for(int i=0; i < dataSource.size(); i++){
				AppsFragmentInfo item = dataSource.get(i);
	
				if(item.getCustomizeTabId().equals(customizedTabID)){
					final int pos = i;
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							select(pos);
						}
					}, 200);
					break;
				}
			}
		}
	}
			
	

}
