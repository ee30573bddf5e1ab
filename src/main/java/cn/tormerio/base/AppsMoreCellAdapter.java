/*
 * Builds the rows of the More screen list. Each row uses the adapter_base_more_cell layout, reused
 * when the list hands back an old row. Its text is set to the title of the AppsFragmentInfo at
 * that position. Its image is set to an arrow picture read from the current skin folder through
 * BitmapLoader.
 */
package cn.tormerio.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.List;

/**
 * 更多界面的ListView的Adapter
 */
public final class AppsMoreCellAdapter extends AppsArrayAdapter {

	public AppsMoreCellAdapter(Context context, int layoutResourceId,
			List list) {
		super(context, layoutResourceId, list);
	}

	public AppsMoreCellAdapter(Context context, int layoutResourceId,
			int textViewResourceId, List list) {
		super(context, layoutResourceId, textViewResourceId, list);
	}

	public AppsMoreCellAdapter(Context mContext, int layoutResourceId,
			int textViewResourceId, List list, View view) {
		super(mContext, layoutResourceId, textViewResourceId, list, view);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		Bitmap bt;
		
		// A row view is inflated only when no recycled one is supplied.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.adapter_base_more_cell, null);
		}
		
		AppsFragmentInfo fragmentInfo = list.get(position);
		
		TextView tv = (TextView) convertView.findViewById(R.id.textView);
		tv.setText(fragmentInfo.getTitle());

		ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);

		// The path is the skin path plus a fixed suffix, so skin path /s gives
		// /s/images/more_base_arrow_img.png; the bitmap is requested again for every row shown.
		bt = BitmapLoader.getInstance().getBitmap(context,AppsDataInfo.getInstance(getContext()).getSkinPath() + "/images/more_base_arrow_img.png");
		// If no bitmap comes back, the image keeps its previous background, which for a reused row
		// is the one set on an earlier pass.
		if (bt != null) {
			iv.setBackgroundDrawable(new BitmapDrawable(bt));
		}

		return convertView;
	}
}
