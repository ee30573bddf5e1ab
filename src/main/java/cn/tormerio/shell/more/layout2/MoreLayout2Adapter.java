/*
 * Binds "more" rows that show a title, a left icon and a right arrow, and keeps a
 * MoreLayout2ViewHolder on each row view as its tag. While a non-empty net list is set, rows come
 * from it and the left icon is loaded from each entry's icon URL through Universal Image Loader.
 * Otherwise rows come from the base list, and icons come from AppsDataInfo's more-icons list by
 * position. Each bind attaches an ItemClickListener for the row's position. The fragment registers
 * itself as viewAdapterListener.
 */
package cn.tormerio.shell.more.layout2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.tormerio.base.AppsGridAdapter;
import cn.tormerio.base.utilities.BitmapLoader;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 
 * More Base Adapter类
 * 
 * */

public final class MoreLayout2Adapter extends AppsGridAdapter<AppsFragmentInfo> {

	
	/**
	 * Package-private. Set through setMoreLayout2FragmentViewAdapterListener.
	 */
	MoreLayout2ClickListener viewAdapterListener;
	/**
	 * The last row view bound from the base list.
	 */
	private View currentView;
	private List<AppsFragmentInfo> netMoreList;
    /**
     * The holder of the row currently being bound. It is overwritten on every getView call.
     */
    private MoreLayout2ViewHolder viewHolder;
    private boolean isFirst = true;


    @Override
	public final int getCount() {
		// Same rule as the row source in getView: a non-empty net list decides the count,
		// otherwise the base adapter's count is used.
		return isExsistNet()?netMoreList.size():super.getCount();
	}

	public MoreLayout2Adapter(List<AppsFragmentInfo> dataSource, Context context) {
		super(dataSource, context);
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row gets a holder stored as its tag, and a recycled row takes its holder back from
		// the tag, so findViewById runs once per row view.
		if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adapter_more_layout2, null);
                viewHolder = new MoreLayout2ViewHolder(this,convertView);
                convertView.setTag(viewHolder);
		}else{
            viewHolder=(MoreLayout2ViewHolder)convertView.getTag();
        }
		// Net entries carry their own icon URL, so the per-position icon list below applies only
		// to the base list.
		if(isExsistNet()){
			AppsFragmentInfo appsFragmentInfo = netMoreList.get(position);
			ImageLoader.getInstance().displayImage(appsFragmentInfo.getIconURL(), viewHolder.leftImage);
			viewHolder.titleView.setText(appsFragmentInfo.getTitle());
		}else{
			currentView=convertView;
			AppsFragmentInfo appsFragmentInfo = list.get(position);
            viewHolder.titleView.setText(appsFragmentInfo.getTitle());
			
			// The size check comes first, so get(position) stays in range. Only the first icon
			// name is used, e.g. "a.png" becomes "assets/projectinfo/www/images/icon/a.png".
			// Without an entry, the left image is cleared, so a recycled row keeps no old icon.
			if (position < AppsDataInfo.getInstance(context).getAllMoreIconsList()
					.size()
					&& AppsDataInfo.getInstance(context).getAllMoreIconsList()
							.get(position) != null
					&& AppsDataInfo.getInstance(context).getAllMoreIconsList()
							.get(position).size() > 0) {
				String str = AppsDataInfo.getInstance(context).getAllMoreIconsList()
						.get(position).get(0);
				Bitmap leftImageBitmap = BitmapLoader
						.getInstance()
						.getBitmap(context,
								"assets/projectinfo/www/images/icon/" + str);
				viewHolder.leftImage
						.setBackgroundDrawable(new BitmapDrawable(leftImageBitmap));
			} else {
				viewHolder.leftImage.setBackgroundDrawable(null);
			}
		
		}
		// A new listener is attached on every bind, so a recycled row reports its current position
		// rather than the one it was created for.
		convertView.setOnClickListener(new ItemClickListener(this,position));
		// The arrow is loaded from a fixed asset path on every bind, in both branches.
		Bitmap rightImagewBitmap = BitmapLoader
				.getInstance()
				.getBitmap(
						context,
						"assets/projectinfo/www/css/more_base_arrow_img.png");
		viewHolder.rightImage
				.setBackgroundDrawable(new BitmapDrawable(rightImagewBitmap));
		return convertView;
	}



    public final List<AppsFragmentInfo> getFragmentNetMoreList() {
		return netMoreList;
	}
	public final boolean isExsistNet(){
		
		return	netMoreList!=null&&netMoreList.size()>0;
		}
	public final void setFragmentNetMoreList(List<AppsFragmentInfo> netMoreList) {
		this.netMoreList = netMoreList;
	}


    public final void setMoreLayout2FragmentViewAdapterListener(MoreLayout2ClickListener viewAdapterListener) {
        this.viewAdapterListener = viewAdapterListener;
    }
}
