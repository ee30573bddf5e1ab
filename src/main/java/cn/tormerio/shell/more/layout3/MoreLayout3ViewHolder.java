/*
 * Holds the title, icon and image-container views of one adapter_more_layout3 cell, looked up once
 * when the cell is inflated and reused whenever the cell is recycled.
 */
package cn.tormerio.shell.more.layout3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;

final class MoreLayout3ViewHolder {
	
	public ImageView iconView;
	public TextView titleView;
	final MoreLayout3Adapter adapter;
	public View imageContainer;
	
	public MoreLayout3ViewHolder(MoreLayout3Adapter adapter, View view) {
		super();
		this.adapter = adapter;
		this.titleView = (TextView) view.findViewById(R.id.tv_more_layout3);
		this.iconView = (ImageView) view.findViewById(R.id.lv_more_layout3);
		this.imageContainer = view.findViewById(R.id.lin_more_img_layout3);
	}
	
}
