package cn.tormerio.base.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.tormerio.shell.sichuanchexianTM.R;

/**
 * One page of the image pager: a frame around an AppsImageView (apps_match_image_view).
 */
public class AppsMatchImageView extends FrameLayout {

	public AppsMatchImageView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_match_image, this);
	}
}
