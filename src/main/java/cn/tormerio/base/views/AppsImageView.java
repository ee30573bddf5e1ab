/*
 * A plain ImageView subclass with the two constructors needed in code and in layout XML.
 */
package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppsImageView extends ImageView {

	public AppsImageView(Context context) {
		super(context);
	}

	public AppsImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
