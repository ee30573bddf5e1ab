/*
 * Feeds a ViewPager from a ready-made list of AppsMatchImageView pages. instantiateItem adds the
 * page at a position to the container and returns that same view as the page key, which is why
 * isViewFromObject can compare by identity; destroyItem removes it again. Each page's inner image
 * gets a MatchImageClickListener for its position. onClick forwards the clicked view, and the
 * position held in its tag, to the registered OnMatchClickListener.
 */
package cn.tormerio.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.views.AppsImageView;
import cn.tormerio.base.views.AppsMatchImageView;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.ArrayList;

public class AppsMatchShowViewPageAdapter extends PagerAdapter {// ViewPager 适配器

	private Context context;
	private ArrayList<AppsMatchImageView> imageViews;

	/**
	 * One LayoutParams instance is shared by every page, so each page fills the pager.
	 */
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	OnMatchClickListener matchListener;

	public AppsMatchShowViewPageAdapter(Context context,
			ArrayList<AppsMatchImageView> list) {
		this.imageViews = list;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {// 页面改变时销毁ViewPager中的View
		container.removeView(imageViews.get(position));
	}
	
	@Override
	public int getCount() {//获取ViewPager 页面的总数
		return imageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {//初始化ViewPager
		AppsImageView imageView = (AppsImageView) imageViews.get(position).findViewById(R.id.apps_match_image_view);
		// A fresh listener is attached each time a page is instantiated, bound to that page's
		// position.
		imageView.setOnClickListener(new MatchImageClickListener(this, position));
		container.addView(imageViews.get(position), layoutParams);
		return imageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void release() {
		if (imageViews != null) {
			imageViews.clear();
			notifyDataSetChanged();
			// Clearing and notifying before dropping the list lets the pager see zero pages; the
			// adapter must not be used after release, since getCount reads the list.
			imageViews = null;
		}
		context = null;
	}

	/**
	 * Replaces the whole page list and tells the pager to reload its pages.
	 */
	public void setCount(ArrayList<AppsMatchImageView> list) {
		this.imageViews = list;
		notifyDataSetChanged();
	}
	
	public void setAppsMatchShowViewPageAdapterListener(
			OnMatchClickListener matchListener) {
		this.matchListener = matchListener;
	}

	// Image点击响应事件
	public void onClick(View v) {
		// The clicked view's tag must hold an Integer position; the click is dropped when no
		// listener is set.
		int position = (Integer) v.getTag();

		if (matchListener != null) {
			matchListener.didMatchClick(v, position);
		}
	}



}
