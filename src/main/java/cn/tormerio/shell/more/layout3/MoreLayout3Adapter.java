/*
 * Feeds the cells of a "more" grid from one of two sources: a network list set through
 * setFragmentNetMoreList, or the inherited items list when that network list is null or empty.
 * isExsistNet picks the source, and getCount and getView both ask it, so the count and the bound
 * data come from the same list. Each cell gets a title, an icon and a container background taken
 * in turn from twelve bundled images. Recycled cells find their child views through a
 * MoreLayout3ViewHolder stored as the view's tag.
 */
package cn.tormerio.shell.more.layout3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class MoreLayout3Adapter extends AppsArrayAdapter {
	
	private List<AppsFragmentInfo> netMoreList;
	/**
	 * Holds the cell bound most recently; every getView call reassigns it, so it only has meaning
	 * within that call.
	 */
	private MoreLayout3ViewHolder viewHolder;
	
	public MoreLayout3Adapter(Context context, int resource, int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}
	
	public MoreLayout3Adapter(Context context, int resource, int textViewResourceId, List objects,View gridView) {
		super(context, resource, textViewResourceId, objects,gridView);
	}
	
	public MoreLayout3Adapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}
	
	@Override
	public final int getCount() {
		if(isExsistNet())
			return netMoreList.size();
		else
			return super.getCount();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new cell is inflated with no parent and tagged with its holder, so a recycled cell
			// gets its child views back through getTag and needs no new lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_more_layout3, null);
			viewHolder = new MoreLayout3ViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}else
			viewHolder = (MoreLayout3ViewHolder)convertView.getTag();
		if(isExsistNet()){
			AppsFragmentInfo dataToShow= netMoreList.get(position);
			// In network mode the icon comes from the entry's URL and goes into the ImageView's
			// image through Universal Image Loader, whereas the local branch sets the view's
			// background.
			ImageLoader.getInstance().displayImage(dataToShow.getIconURL(), viewHolder.iconView);
			StringBuffer sb = new StringBuffer();
			// Backgrounds cycle through twelve images numbered from 1: position 5 uses bg6.png,
			// and position 13 becomes 13 % 12 = 1 and uses bg2.png.
			int pos = position;
			if(pos >= 12)
				 pos = pos%12;
			sb.append("assets/projectinfo/www/css/more_layout3_icon_bg").append(pos+1).append(".png");
			String url = sb.toString();
			Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, url);
			viewHolder.imageContainer.setBackgroundDrawable(new BitmapDrawable(bitmap));
			viewHolder.titleView.setText(dataToShow.getTitle());
		}else{
			// Local mode uses the same position for items and for the icon list, so the two lists
			// must be in the same order for icons to match titles.
			AppsFragmentInfo dataToShow= items.get(position);
			viewHolder.titleView.setText(dataToShow.getTitle());
			
			// The icon is set only when an icon list exists for this position and is non-empty.
			// Its first entry names the file under images/icon. Otherwise the icon is cleared, so a
			// reused view does not keep its previous one.
			if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList().size()
					 && AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null
						&& AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0) {
						String path = "assets/projectinfo/www/images/icon/" +AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
						//显示背景图标
						Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, path);	
						viewHolder.iconView.setBackgroundDrawable(new BitmapDrawable(bitmap));			
				} else {
					viewHolder.iconView.setBackgroundDrawable(null);
				}
				
				StringBuffer sb = new StringBuffer();
				int pos = position;
				if(pos >= 12)
					 pos = pos%12;
				sb.append("assets/projectinfo/www/css/more_layout3_icon_bg").append(pos+1).append(".png");
				String url = sb.toString();
				Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, url);
				viewHolder.imageContainer.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		
		return convertView;
	}

	public List<AppsFragmentInfo> getFragmentNetMoreList() {
		return netMoreList;
	}

	public void setFragmentNetMoreList(List<AppsFragmentInfo> fragmentNetMoreList) {
		this.netMoreList = fragmentNetMoreList;
	}
	
	public boolean isExsistNet(){
		if(null != netMoreList &&  netMoreList.size() > 0){
			return true;
		}
		return false;
	}
	
}
