package cn.tormerio.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that can be told whether pulling up loads more rows.
 */
public class AppsExpansListView extends ListView {

	private boolean pullLoadEnable;

	public AppsExpansListView(Context context) {
		super(context);
	}

	public AppsExpansListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
	}
}
