/*
 * Shows the "more" tabs in an AppsExpansListView with pull-to-load turned off, and opens the
 * chosen tab's fragment through pushMore. onCreate loads the base list from AppsDataInfo and reads
 * the optional "fragmentList" extra from the activity's intent. The first onCreateView then builds
 * MoreLayout2Adapter from both, so that order is required. Taps reach select through didClick, the
 * MoreLayout2ClickListener callback this fragment registers with the adapter. select and direct
 * share the same entry lookup and Bundle. Both record pushed fragments in fragmentMap, and direct
 * reactivates a recorded fragment instead of pushing another. sendDirect resolves a custom tab id
 * to an index and posts a delayed runnable carrying it.
 */
package cn.tormerio.shell.more.layout2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.tormerio.base.AppsFragment;
import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsMoreFragment;
import cn.tormerio.base.utilities.AppsStringUtils;
import cn.tormerio.base.utilities.ResponseParser;
import cn.tormerio.base.views.AppsExpansListView;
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
 **/
@SuppressLint("ValidFragment")
public class MoreLayout2Fragment extends AppsMoreFragment implements AdapterView.OnItemClickListener,MoreLayout2ClickListener{
    /**
     * The hosting activity, assigned in onCreate before initData reads through it.
     */
    private Activity mContext;
    /**
     * Inflated once and reused across onCreateView calls.
     */
    private View view;
    private AppsExpansListView lv;
    private LinearLayout MoreLayout;

    public MoreLayout2Fragment() {
    }

    /**
     * Filled from the intent in onCreate. When non-empty, it takes the place of dataSource in the
     * adapter, direct, select and sendDirect.
     */
    public List<AppsFragmentInfo> fragmentNetMoreList;
    private MoreLayout2Adapter lv_moreadapter;
    private ArrayList<AppsFragmentInfo> dataSource = new ArrayList<AppsFragmentInfo>();
    /**
     * Keyed by the row index as text, such as "3" for row 3. select writes to it, and direct reads
     * it back.
     */
    private Map<String, AppsFragment> fragmentMap = new HashMap<String, AppsFragment>();

    /**
     * Also sets the inherited navigationFragment to this instance.
     */
    @SuppressLint("ValidFragment")
    public MoreLayout2Fragment(AppsFragmentActivity context, int index) {
        super(context, index);
        navigationFragment = this;
    }

    public int itemHeigth = 0;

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
     * Called through the listener registered in initView. This path, not onItemClick, is how a row
     * tap opens a tab.
     */
    @Override
    public void didClick(View v, int position) {
        select(position);
    }

    /**
     * index must be valid for whichever list is chosen here. The adapter makes the same choice, so
     * row positions line up.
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
        // "index" is always 0 in the bundle, whatever the row.
        bundle.putInt("index", 0);
        if (appsFragmentInfo.getSysTabName().equals("Flexi-Form")) {
            // Flexi-Form 模块的跳转处理
            bundle.putString("jumptoList", "jumptoList");
        }
        // A fragment already recorded for this row is reactivated. Otherwise a new one is pushed
        // and recorded.
        AppsFragment fragment = fragmentMap.get(""+index);
        if(fragment != null) {
            fragment.selfShouldBeActive();
        } else {
            fragment = super.pushMore(className, true, bundle);
            fragmentMap.put(""+index, fragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and builds the list. Later calls detach the kept view from
        // its old parent, because a view with a parent cannot be added to another container.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_more_layout2, container, false);
            initView(view);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set from a string resource on every resume, so it is restored when this
        // fragment comes back to the front.
        super.setTitle(AppsStringUtils.getString(mContext, R.string.tab_more_title));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only logs. Row taps are delivered through didClick instead.
        Log.i("gg", "onItemClick");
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

        // Always pushes a new fragment and replaces any entry for this index. A later direct call
        // for the same index reactivates it.
        AppsFragment fragment = super.pushMore(className, true, bundle);
        fragmentMap.put(""+index, fragment);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Clearing first means repeated calls replace the entries instead of appending duplicates.
        dataSource.clear();
        List<AppsFragmentInfo> list = AppsDataInfo.getInstance(mContext).getMoreTabList();
        dataSource.addAll(list);
    }

    /**
     * 初始化界面
     */
    public void initView(View view) {
        MoreLayout = (LinearLayout) view.findViewById(R.id.more_layout2_linear);
        lv = (AppsExpansListView) view.findViewById(R.id.listView_two);
        // Pull-to-load is turned off, so the list shows only the entries it is given.
        lv.setPullLoadEnable(false);
        lv_moreadapter = new MoreLayout2Adapter(dataSource, mContext);
        lv_moreadapter.setCount(dataSource);
        // Registers this fragment so that the adapter's click path ends in didClick.
        lv_moreadapter.setMoreLayout2FragmentViewAdapterListener(this);
        // The net list reaches the adapter only if it is non-empty now. The adapter then counts
        // and binds from it instead of dataSource.
        if(fragmentNetMoreList!=null&&fragmentNetMoreList.size()>0){
            lv_moreadapter.setFragmentNetMoreList(fragmentNetMoreList);
        }
        lv.setAdapter(lv_moreadapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        initData();
        // Read after initData. It is null when the intent has no "fragmentList" extra, and
        // dataSource is then used everywhere.
        fragmentNetMoreList = mContext.getIntent().getParcelableArrayListExtra("fragmentList");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendDirect(String customTabId, boolean reuse) {
        // Searches the list that direct and select read. The first matching tab id wins, and no
        // match posts nothing. The 200 ms delay runs on the calling thread's Looper.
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
