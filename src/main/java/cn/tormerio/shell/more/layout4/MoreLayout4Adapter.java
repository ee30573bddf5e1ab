/*
 * Binds each "more" entry from the inherited items list to a grid cell, setting its title and,
 * where the shared icon list has an entry for that position, a background icon loaded from bundled
 * assets. The icon list and items are read by the same position, so their orders must match.
 */
package cn.tormerio.shell.more.layout4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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

public final class MoreLayout4Adapter extends AppsArrayAdapter{
	
	public MoreLayout4Adapter(Context context, int resource, int textViewResourceId, List objects) {
		super(context, resource, textViewResourceId, objects);
	}
	
	public MoreLayout4Adapter(Context context, int resource, int textViewResourceId, List objects,View gridView) {
		super(context, resource, textViewResourceId, objects,gridView);
	}
	
	public MoreLayout4Adapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// With no view holder, both child views are looked up by id on every call, for new and
		// recycled cells alike.
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_more_layout4, null); 
		}
		// items comes from AppsArrayAdapter; position must lie within its size.
		AppsFragmentInfo item = items.get(position);
		TextView more_text = ((TextView) convertView.findViewById(R.id.tv_more_layout4));
		more_text.setText(item.getTitle());
		ImageView iconView = (ImageView) convertView.findViewById(R.id.lv_more_layout4);
		// The icon is set only when an icon list exists for this position and is non-empty. Its
		// first entry names the file under images/icon. Otherwise the icon is cleared, so a reused
		// view does not keep its previous one.
		if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList().size()
		 && AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position) != null
			&& AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size() > 0) {
					String path = "assets/projectinfo/www/images/icon/" +AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).get(0);
					Log.i("gg", "AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size()**********" + AppsDataInfo.getInstance(context).getAllMoreIconsList().get(position).size());
					Bitmap bitmap = BitmapLoader.getInstance().getBitmap(context, path);				
					iconView.setBackgroundDrawable(new BitmapDrawable(bitmap));
			} else {
				iconView.setBackgroundDrawable(null);
			}
		
		return convertView;
	}

}
