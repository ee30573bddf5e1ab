/*
 * Handles the buttons of the activity's dialog. The left one closes the dialog, clears the stored
 * AppsPasswordInfo, stops AppsLocationService and finishes the activity. The right one only closes
 * the dialog, and the one-button and callBack events do nothing.
 */
package cn.tormerio.base;

import android.content.Intent;

import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.views.AppsDialogCallback;
import cn.tormerio.shell.sichuanchexianTM.AppsLocationService;

final class AppsDialogClickHandler implements AppsDialogCallback {

	final AppsFragmentActivity activity;

	AppsDialogClickHandler(AppsFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void DialogLeftBTOnClick() {
		activity.appsDialogView.DialgCancel();
		AppsPasswordInfo.getInstance(activity).clear();

		activity.stopService(new Intent(activity, AppsLocationService.class));
		activity.finish();

	}

	@Override
	public final void DialogRigtBTOnClick() {
		activity.appsDialogView.DialgCancel();
	}

	@Override
	public final void DialogOneButton() {
	}

	@Override
	public final void callBack() {
	}
}
