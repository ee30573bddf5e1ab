/*
 * Backs a list of "more" rows, each showing an entry title and a right arrow image loaded from the
 * current skin path. A second list can be handed in through setFragmentNetMoreList. While that
 * list is non-empty, getCount and getView both read from it instead of the base list, so the row
 * count and the rows bound always come from the same list. isExsistNet makes that choice again on
 * every call.
 */
package cn.tormerio.shell.more.layout1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.AppsArrayAdapter;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.List;

/**
 * 
 * More Base Adapter类 
 * 
 * */
public final class MoreLayout1Adapter extends AppsArrayAdapter {

	/**
	 * Set only through setFragmentNetMoreList. Null or empty means the base list is used.
	 */
	private List<AppsFragmentInfo> netMoreList;

	public MoreLayout1Adapter(Context context, int resource,
			int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}

	public MoreLayout1Adapter(Context context, int resource,
			int textViewResourceId, List objects, View view) {
		super(context, resource, textViewResourceId, objects, view);
	}

	public MoreLayout1Adapter(Context context, int textViewResourceId,
			List objects) {
		super(context, textViewResourceId, objects);
	}
	@Override
	public final int getCount() {
		
		// For example, a net list of 3 entries gives 3 rows, whatever the size of the base list.
		return isExsistNet()?netMoreList.size():super.getCount();
		
	}

	

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		// A recycled row is reused as is, and a new one is inflated only when none is offered.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_base_more_cell, null);
		}
		AppsFragmentInfo appsFragmentInfo; 
		// This is the same test as in getCount, so position always falls within the list that was
		// counted.
		if(isExsistNet()){
			appsFragmentInfo = netMoreList.get(position);
		}else{
			appsFragmentInfo = list.get(position);
		}
		// 设置Title
		TextView titleTextView = (TextView) convertView.findViewById(R.id.textView);
		titleTextView.setText(appsFragmentInfo.getTitle());


		ImageView rightImageView = (ImageView) convertView.findViewById(R.id.imageView1);
		Bitmap rightImagewBitmap = BitmapLoader.getInstance().getBitmap(
				context,
				AppsDataInfo.getInstance(getContext()).getSkinPath()
						+ "/images/icon-arrow-01.png");
		// If the arrow bitmap cannot be loaded, the image view keeps whatever background it
		// already had, which on a recycled row is the previous arrow.
		if (rightImagewBitmap != null) {
			rightImageView
					.setBackgroundDrawable(new BitmapDrawable(rightImagewBitmap));
		}
		return convertView;
	}

	public final boolean isExsistNet(){
		
	// An empty list counts the same as null, so the base list is shown.
	return	netMoreList!=null&&netMoreList.size()>0;
	}
	public final void setFragmentNetMoreList(List<AppsFragmentInfo> netMoreList) {
		this.netMoreList = netMoreList;
	}
	
}
