/*
 * Reads the home page layout name from the app settings when the activity is created. At the root
 * of the task, Back shows a confirmation dialog instead of leaving; anywhere else Back behaves
 * normally.
 */
package cn.tormerio.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.tormerio.base.utilities.AppsStringUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.views.AppsDialogView;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.shell.sichuanchexianTM.R;

/**
 * Base of the app's activities. Back at the root of the task asks before leaving the app.
 */
public class AppsFragmentActivity extends FragmentActivity {

	protected AppsDialogView appsDialogView;

	protected HttpRequest request;

	protected String homePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The first AppsDataInfo call in the process reads the settings asset. If that fails, it
		// throws IllegalStateException here.
		homePage = AppsDataInfo.getInstance(this).getHomePageLayout();
	}

	@Override
	public void onBackPressed() {
		if (isTaskRoot()) {
			// The dialog is built on the first Back press at the root and reused on later presses.
			if (appsDialogView == null) {
				appsDialogView = new AppsDialogView(this,
						AppsStringUtils.getString(this, R.string.exit_message),
						new AppsDialogClickHandler(this));
			}
			appsDialogView.show();
		} else {
			super.onBackPressed();
		}
	}
}
