/*
 * Shows a grid of "more" entries taken only from AppsDataInfo's more-tab list and opens the screen
 * behind an entry. onCreate fills dataSource. onCreateView inflates a fresh layout on every call,
 * and initView binds a MoreLayout4Adapter and paints the grid container's background. select
 * pushes a new fragment through pushMore, while direct reuses a fragment recorded in fragmentMap
 * under the position as a string. sendDirect finds a tab by its customized id and calls one of the
 * two after 200 ms.
 */
package cn.tormerio.shell.more.layout4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppsStringUtils;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.utilities.ResponseParser;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreLayout4Fragment extends AppsMoreFragment implements OnItemClickListener{
	/**
	 * Assigned in initView from getActivity().
	 */
	private Context mContext;
	private View view;
	private GridView mGridView;
	private MoreLayout4Adapter more_viewadapter;
	private List<AppsFragmentInfo> dataSource;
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
	
	/**
	 * Opens the entry at pos. When a fragment is cached under that position, it only calls
	 * selfShouldBeActive on it; otherwise it pushes a new fragment and caches it. Unlike select,
	 * it never checks LogOutJumpToMember.
	 */
	public void direct(int pos){
		AppsFragmentInfo item = dataSource.get(pos);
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
			bundle.putString("jumptoList", "jumptoList");
		}
		AppsFragment insFragment = fragmentMap.get(""+pos);
		if(insFragment != null){
			insFragment.selfShouldBeActive();
		}else{
			AppsFragment newFragment = super.pushMore(className, true, bundle);
			fragmentMap.put(""+pos, newFragment);
		}
	}
	
	public MoreLayout4Fragment() {
		dataSource	= new ArrayList<AppsFragmentInfo>();
		fragmentMap = new HashMap<String, AppsFragment>();
	}
	
	/**
	 * Clears and refills the list that already exists, so the field keeps pointing at the same
	 * list object that the adapter was given.
	 */
	public void initData() {
		dataSource.clear();
		List<AppsFragmentInfo> item = AppsDataInfo.getInstance(mContext).getMoreTabList();
		dataSource.addAll(item);
	}
	
	public void initView(View view) {
		// The context is refreshed on every view creation, before the adapter and BitmapLoader use
		// it.
		mContext = getActivity();
		// 更多图标列表
		mGridView = (GridView) view.findViewById(R.id.gridview_layout4_show);
		more_viewadapter = new MoreLayout4Adapter(mContext, 0, 0, dataSource, mGridView);
		mGridView.setAdapter(more_viewadapter);
		mGridView.setOnItemClickListener(this);
		
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lin_gridview);
		String url = "assets/projectinfo/www/css/more_layout4_bg.png";
		Bitmap bitmap = BitmapLoader.getInstance().getBitmap(mContext, url);	
		linearLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化数据源
		initData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// No view is cached here, so each call inflates the layout again and initView builds a new
		// adapter and sets the click listener again.
		view = inflater.inflate(R.layout.fragment_more_layout4, container,
				false);
		initView(view);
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
		AppsFragmentInfo item = dataSource.get(position);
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
		if(null != item && ResponseParser.LogOutJumpToMember(mContext, item))
			return;
		else{
			AppsFragment newFragment = super.pushMore(className, true, bundle);
			fragmentMap.put(""+position, newFragment);
		}
	}
	
	/**
	 * Finds the first dataSource entry whose customized tab id matches and opens it 200 ms later.
	 * When reuse is true it uses direct, which reuses a cached fragment; otherwise it uses select.
	 * No match does nothing.
	 */
	@Override
	public void sendDirect(String customizedTabID, boolean reuse) {
		if(reuse){
			for(int i=0; i < dataSource.size(); i++){
				AppsFragmentInfo item = dataSource.get(i);
	
				if(item.getCustomizeTabId().equals(customizedTabID)){
					int pos = i;
	               // new Handler() binds to the calling thread's Looper, so this method needs a
	               // thread that has one, and the delayed call runs on that same thread.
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
