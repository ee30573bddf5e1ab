/*
 * Fills the share dialog grid with a fixed set of seven targets, each shown as an icon from
 * shareIcons and a label from shareLabels at the same position. The list passed to the constructor
 * does not decide the item count. Each item view keeps a GridItemHolder in its tag, so recycled
 * views skip the view lookups.
 */
package cn.tormerio.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tormerio.shell.sichuanchexianTM.R;

import java.util.List;

@SuppressLint("ValidFragment")
public final class ShareGridAdapter extends AppsGridAdapter<String> {

	/**
	 * Parallel to shareLabels: index i of both arrays describes grid position i, and that order
	 * must match the position cases in ShareMenuItemHandler.
	 */
	private Integer[] shareIcons = new Integer[] {R.drawable.weixin_yuan, R.drawable.friendship, R.drawable.qqfriend_yuan, R.drawable.qqu, R.drawable.weibo, R.drawable.message, R.drawable.fuzhi_};

	private String[] shareLabels = new String[] { "微信", "朋友圈", "QQ好友", "QQ空间", "新浪微博", "短信", "复制链接" };

	public ShareGridAdapter(List<String> list, Context mContext, GridView gridView) {
		super(list, mContext, gridView);
	}

	@Override
	public final int getCount() {
		// Always 7, taken from shareLabels, so both arrays must keep the same length.
		return shareLabels.length;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GridItemHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.dialog_gridview_item, null);
			holder = new GridItemHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(R.id.dialog_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.dialog_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}
		// Icon and label are set on every call, so a recycled view never keeps another position's
		// content.
		holder.iconView.setBackgroundResource(shareIcons[position]);
		holder.nameView.setText(shareLabels[position]);
		return convertView;
	}
}
